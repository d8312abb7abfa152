/*
 * WebService reports a text result or a downloaded bitmap through these two methods.
 */
package com.dravevan.prime.webservice;

import android.graphics.Bitmap;

public interface WebServiceAPI {
	void onResponse(String response,int statusCode,String errorMessage);
	void onImageDownloaded(Bitmap bitmap);
}
