package com.dravevan.prime.widgets;

/**
 * Preset error screens passed to setError. Both share heading and button text, and neither uses
 * the optional or hollow button.
 */
public enum ErrorRelativeLayout$ErrorType {
    NO_INTERNET(2130837646, 2131230886,
            2131230895, 0, true, 2131230791, false),
    SOMETHING_WENT_WRONG(2130837647, 2131230886, 2131230903, 0, true, 2131230791, false);

    final int imageRes;
    final int headingRes;
    final int textRes;
    final boolean showOrText;
    final int buttonRes;
    final int optionalTextRes;
    final boolean hollow;

    /**
     * The argument order differs from the field order: optionalTextRes comes fourth, before
     * showOrText.
     */
    ErrorRelativeLayout$ErrorType(int imageRes, int headingRes, int textRes, int optionalTextRes,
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
