/*
 * Feedback dialog. onCreateDialog inflates the form and builds a footer from the package name and
 * the Android release. It then wires Send and Dismiss to listener objects that receive this
 * fragment; Send also receives the input's text.
 */
package ui.rating;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Asks for written feedback; Send mails it with the rating (if any) and the footer.
 */
public final class FeedbackFragment extends DialogFragment {
    public final String email;
    public float rating;
    /**
     * Empty until the dialog is created; rebuilt on each onCreateDialog.
     */
    public String footer = "";

    public FeedbackFragment(String email) {
        this.email = email;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = LayoutInflater.from(requireContext()).inflate(LayoutRes.lib_material_fragment_feedback, null);
        footer = "App: " + requireContext().getPackageName() + "\nAndroid: " + android.os.Build.VERSION.RELEASE;
        TextInputLayout input = view.findViewById(IdRes.text_input);
        // getText passes the EditText's Editable, not a copy of the text, so Send reads its
        // contents when clicked.
        view.findViewById(IdRes.bt_feedbackSend).setOnClickListener(
                new FeedbackSendListener(this, input.getEditText().getText(), view));
        view.findViewById(IdRes.bt_feedbackDismiss).setOnClickListener(new FeedbackDismissListener(this));
        return new AlertDialog.Builder(requireContext()).setView(view).setCancelable(false).create();
    }
}
