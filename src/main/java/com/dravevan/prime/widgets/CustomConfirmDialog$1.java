package com.dravevan.prime.widgets;

import android.view.View;

/**
 * Click handler for the No button.
 */
class CustomConfirmDialog$1 implements View.OnClickListener{
    final CustomConfirmDialog dialog;
    CustomConfirmDialog$1(CustomConfirmDialog customConfirmDialog) {
        this.dialog = customConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() runs first, so noListener fires after the dialog is closing.
        dialog.cancel();
        if (dialog.noListener != null) {
            dialog.noListener.onClick(view);
        }
    }
}
