/*
 * A RelativeLayout that shows an error screen: an image, a heading, a message, an optional "or"
 * label and up to three buttons. Construction inflates the merged error layout into itself and
 * binds the views. The setError overloads then fill them, either from an ErrorType preset or from
 * raw resource ids. A text slot is shown only when it is given a resource id above 0 and is
 * otherwise hidden with GONE, so 0 means "leave out". After any setter call, at most one of the
 * refresh and hollow buttons is visible.
 */
package com.dravevan.prime.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dravevan.prime.R;

public class ErrorRelativeLayout extends RelativeLayout {

    protected TextView headingText;
    protected TextView errorText;
    protected TextView orText;
    protected ImageView imageView;
    protected Button refreshButton;
    protected Button hollowButton;
    protected Button optionalButton;

    /**
     * Kept for resolving string resources in the text helpers.
     */
    private Context context;

    public ErrorRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public ErrorRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public ErrorRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context=context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The merge layout attaches its children directly to this view and inflate returns this,
        // so ButterKnife finds the children under this layout.
        View view = inflater.inflate(R.layout.merge_error_widget, this, true);
        ButterKnife.inject(this, view);
    }

    /**
     * Fills textView from a format resource with one argument. For example, the format "%s left"
     * with "3" shows "3 left". An id of 0 or below hides the view with GONE instead.
     */
    private void setFormattedTextOrHide(int resId, String formatArg, TextView textView) {
        if (textView != null) {
            if (resId <= 0) {
                textView.setVisibility(View.GONE);
            } else {
                final String str = String.format(context.getString(resId), formatArg);
                if (str == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(str);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void setTextResOrHide(int resId, TextView textView) {
        if (textView != null) {
            if (resId <= 0) {
                textView.setVisibility(View.GONE);
            } else {
                final String str = context.getString(resId);
                if (str == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(str);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Does nothing when the image view is not bound.
     */
    public final void setErrorImageResource(int resId) {
        if(imageView!=null) {
            imageView.setImageResource(resId);
        }
    }

    /**
     * For NO_INTERNET this shows the no-internet image, heading and message, the "or" label and a
     * retry refreshButton. It hides optionalButton, whose id is 0, and hollowButton.
     */
    public final void setError(ErrorType errorType) {
        applyError(errorType.imageRes, errorType.headingRes, errorType.textRes,
                errorType.optionalTextRes, errorType.showOrText, errorType.buttonRes, errorType.hollow);
    }

    public final void setError(int imageRes, int headingRes, int textRes, boolean showOrText, int buttonRes) {
        setError(imageRes, headingRes, textRes, 0, showOrText, buttonRes);
    }

    public final void setErrorWithDynamicString(int imageRes, int headingRes, int textRes, String dynamicString, boolean showOrText, int buttonRes) {
        setErrorWithDynamicString(imageRes, headingRes, textRes, dynamicString, 0, showOrText, buttonRes);
    }

    /**
     * Sets every slot on each call, so switching from one error to another leaves no text from the
     * first. hollow picks which of the two buttons carries buttonRes, and the other is hidden.
     */
    private final void applyError(int imageRes, int headingRes, int textRes, int optionalTextRes, boolean showOrText
            , int buttonRes, boolean hollow) {
        setErrorImageResource(imageRes);
        setTextResOrHide(headingRes, headingText);
        setTextResOrHide(textRes, errorText);
        orText.setVisibility(showOrText ? View.VISIBLE : View.GONE);
        // optionalButton is a Button, which is a TextView, so the same helper sets its label.
        setTextResOrHide(optionalTextRes, optionalButton);
        if (hollow) {
            refreshButton.setVisibility(View.GONE);
            setTextResOrHide(buttonRes, hollowButton);
        } else {
            hollowButton.setVisibility(View.GONE);
            setTextResOrHide(buttonRes, refreshButton);
        }
    }

    public final void setError(int imageRes, int headingRes, int textRes, int optionalTextRes, boolean showOrText, int buttonRes) {
        applyError(imageRes, headingRes, textRes, optionalTextRes, showOrText, buttonRes, false);
    }

    /**
     * Unlike applyError, this always uses refreshButton and hides hollowButton; only the message
     * is formatted with dynamicString.
     */
    public final void setErrorWithDynamicString(int imageRes, int headingRes, int textRes, String dynamicString,
                                                int optionalTextRes, boolean showOrText, int buttonRes) {
        setErrorImageResource(imageRes);
        setTextResOrHide(headingRes, headingText);
        setFormattedTextOrHide(textRes, dynamicString, errorText);
        orText.setVisibility(showOrText ? View.VISIBLE : View.GONE);
        setTextResOrHide(buttonRes, refreshButton);
        setTextResOrHide(optionalTextRes, optionalButton);
        hollowButton.setVisibility(View.GONE);
    }

    /**
     * Presets for setError(ErrorType). Both use optionalTextRes 0, so their optional button stays
     * hidden, and hollow false, so the retry label goes on refreshButton.
     */
    public enum ErrorType {
        NO_INTERNET(R.drawable.ic_no_internet, R.string.error_heading,
                R.string.no_internet_message, 0, true, R.string.retry, false),
        SOMETHING_WENT_WRONG(R.drawable.ic_something_went_wrong, R.string.error_heading, R.string.something_went_wrong, 0, true, R.string.retry, false);

        final int imageRes;
        final int headingRes;
        final int textRes;
        final boolean showOrText;
        final int buttonRes;
        final int optionalTextRes;
        final boolean hollow;

        ErrorType(int imageRes, int headingRes, int textRes, int optionalTextRes,
                  boolean showOrText, int buttonRes, boolean hollow) {
            this.imageRes = imageRes;
            this.headingRes = headingRes;
            this.textRes = textRes;
            this.showOrText = showOrText;
            this.buttonRes = buttonRes;
            this.optionalTextRes = optionalTextRes;
            this.hollow = hollow;
        }
    }
}
