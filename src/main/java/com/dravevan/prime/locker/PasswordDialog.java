/*
 * Shows a title-less password prompt that locks or unlocks the owning MainActivity. The
 * constructor inflates the layout and lets ButterKnife fill passwordText and passwordTitle, then
 * sets the title text. onConfirm, wired to the confirm button, checks the entry. On a match it
 * runs the action and closes; otherwise it clears the field and shows an error toast.
 */
package com.dravevan.prime.locker;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dravevan.prime.MainActivity;
import com.dravevan.prime.R;
import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.helpers.Utility;

public class PasswordDialog extends Dialog {

    private String action;
    private MainActivity activity;

    /**
     * Protected rather than private because the view binder in this package writes these fields
     * directly.
     */
    protected EditText passwordText;
    protected TextView passwordTitle;

    public PasswordDialog(MainActivity activity, String action) {
        super(activity);
        this.action = action;
        this.activity = activity;
        // Android requires requestWindowFeature before setContentView, and the views must be
        // inflated before ButterKnife.inject can find them.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_password);
        ButterKnife.inject(this);
        // Example: action "lock" gives a title of the title-cased action, a space, then the
        // lockspace string.
        passwordTitle.setText(Utility.toTitleCase(this.action) + " " + getContext().getString(R.string.lockspace));
    }

    public void onConfirm(View view){
        // The entry must equal the value from getOrCreateDeviceId exactly, case included.
        if(passwordText.getText().toString().equals(DraveVanApplication.getOrCreateDeviceId())){
            // Only "lock", in any letter case, locks; every other action string unlocks.
            if(this.action.equalsIgnoreCase("lock")){
                this.activity.lock();
            } else {
                this.activity.unlock();
            }
            this.cancel();
        } else {
            passwordText.setText("");
            Toast.makeText(
                    activity,
                    activity.getString(R.string.lockspace_msg_error_password),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
