/*
 * A titleless confirmation dialog with a message and yes/no text buttons. The constructor inflates
 * the layout, binds the views, sets the buttons' visibility and attaches two click handlers. Each
 * handler cancels the dialog and then forwards the click to whichever listener the caller has set
 * by that time, so setYesListener and setNoListener may be called at any point before a click.
 */
package com.dravevan.prime.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;

public class CustomConfirmDialog extends Dialog {

    protected TextView messageText;
    protected TextView yesButton;
    protected TextView noButton;

    public View.OnClickListener yesListener, noListener;

    public CustomConfirmDialog(Context context, boolean showYesButton, boolean showNoButton) {
        super(context);
        // Must come before setContentView, because Android only accepts window features requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.custom_confirm_dialog, null);
        setContentView(view);
        ButterKnife.inject(this, view);

        // INVISIBLE rather than GONE keeps a hidden button's space in the layout.
        yesButton.setVisibility(showYesButton ? View.VISIBLE : View.INVISIBLE);
        noButton.setVisibility(showNoButton ? View.VISIBLE : View.INVISIBLE);

        noButton.setOnClickListener(new NoClickListener(this));

        yesButton.setOnClickListener(new YesClickListener(this));

    }

    public void setMessage(String text) {
        messageText.setText(text);
    }

    public void setYesText(String text) {
        yesButton.setText(text);
    }

    public void setYesListener(View.OnClickListener yesListener) {
        this.yesListener = yesListener;
    }

    public void setNoListener(View.OnClickListener noListener) {
        this.noListener = noListener;
    }

    /**
     * Reads dialog.noListener at click time, after cancelling, so a null listener just closes the
     * dialog.
     */
    static class NoClickListener implements View.OnClickListener{
        final CustomConfirmDialog dialog;
        NoClickListener(CustomConfirmDialog customConfirmDialog) {
            this.dialog = customConfirmDialog;
        }

        @Override
        public void onClick(View view) {
            dialog.cancel();
            if (dialog.noListener != null) {
                dialog.noListener.onClick(view);
            }
        }
    }

    static class YesClickListener implements View.OnClickListener{
        final CustomConfirmDialog dialog;
        YesClickListener(CustomConfirmDialog customConfirmDialog) {
            this.dialog = customConfirmDialog;
        }

        @Override
        public void onClick(View view) {
            dialog.cancel();
            if (dialog.yesListener != null) {
                dialog.yesListener.onClick(view);
            }
        }
    }
}
