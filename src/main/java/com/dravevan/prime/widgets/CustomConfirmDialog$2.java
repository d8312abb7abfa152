package com.dravevan.prime.widgets;

import android.view.View;

/**
 * Click handler for the Yes button.
 */
class CustomConfirmDialog$2 implements View.OnClickListener{
    final CustomConfirmDialog dialog;
    CustomConfirmDialog$2(CustomConfirmDialog customConfirmDialog) {
        this.dialog = customConfirmDialog;
    }

    @Override
    public void onClick(View view) {
        // Yes also uses cancel(), not dismiss(), so a cancel listener runs on Yes as well.
        dialog.cancel();
        if (dialog.yesListener != null) {
            dialog.yesListener.onClick(view);
        }
    }
}
