/*
 * Base activity that gives subclasses a progressDialog slot and a self reference to the activity.
 */
package app.ui.actions;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

@SuppressLint("Registered")
public class ProgressBaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;
    /**
     * Null until onCreate has run, after which it points to this activity.
     */
    public ProgressBaseActivity self;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
    }

}
