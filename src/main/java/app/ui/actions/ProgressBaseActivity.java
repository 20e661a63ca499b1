package app.ui.actions;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;

@SuppressLint("Registered")
public class ProgressBaseActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Created lazily by ServerLoadTask.showProgressDialog and null until then.
     */
    public ProgressDialog progressDialog;
    public ProgressBaseActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until onCreate runs.
        self = this;
    }

}
