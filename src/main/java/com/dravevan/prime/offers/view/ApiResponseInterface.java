/*
 * Callback for one request's outcome: onSuccess, or onError with its error type.
 */
package com.dravevan.prime.offers.view;

import com.dravevan.prime.widgets.ErrorRelativeLayout.ErrorType;

public interface ApiResponseInterface {
    public void onSuccess();
    public void onError(ErrorType errorType);
}
