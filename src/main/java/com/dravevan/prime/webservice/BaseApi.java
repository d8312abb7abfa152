/*
 * Describes one HTTP request and turns its raw result into typed objects. The constructor stores
 * the method and URL and adds app-version and device-id parameters from the current user. Callers
 * then add parameters, a JSON body or a content type, and WebServiceHelper attaches the receiver
 * before a worker thread runs the request through WebService. onResponse takes the response and
 * error classes from the callback's generic type arguments, fills them in by reflection and posts
 * the result to the main thread, so receiver methods run there.
 */
package com.dravevan.prime.webservice;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.GsonBuilder;
import com.dravevan.prime.analytics.AnalyticsHelper;
import com.dravevan.prime.helpers.LogHelper;
import com.dravevan.prime.models.RestaurantAppUser;
import com.dravevan.prime.webservice.WebServiceHelper.Callback;
import com.dravevan.prime.webservice.WebServiceHelper.ImageDownload;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;

import org.json.JSONException;

public class BaseApi implements WebServiceAPI {
    /*************Properties to be initialized*************/
    private String method;
    private String url;
    /**
     * Sent as the URL query for GET and as the form body for form-encoded POST and PUT; adding a
     * name twice keeps only the last value.
     */
    private HashMap<String, String> params;
    /**
     * Appended to the URL for every method, after any GET params.
     */
    private HashMap<String, String> queryParams;
    /**
     * Set only by setJsonBody, and written as the body only when the content type is
     * "application/json".
     */
    private String jsonBody;

    /**************Internal Properties********************/
    Callback callback;
    ImageDownload imageDownload;
    private int connectTimeout = 10000;
    private int readTimeout = 15000;
    private boolean doInput = true;
    private boolean doOutput = false;
    private String charset = "UTF-8";
    /**
     * Sent with ";charset=" and the charset appended; "image/png" instead makes ApiTask take the
     * bitmap download path.
     */
    private String contentType = "application/x-www-form-urlencoded";

    public BaseApi(String method, String url) {
        this.params = new HashMap<>();
        this.queryParams = new HashMap<>();

        setMethod(method);
        setUrl(url);
        // Must follow the map creation above, since addParam writes into params; a later addParam
        // with the same name replaces these defaults.
        addDefaultParams();
    }

    private void addDefaultParams() {
        final RestaurantAppUser user = RestaurantAppUser.getInstance();
        addParam("app_version", user.getAppVersion());
        addParam("device_id", user.getDeviceId());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setImageDownload(ImageDownload imageDownload) {
        this.imageDownload = imageDownload;
    }

    public String getMethod() {
        return method;
    }

    /**
     * method must not be null; doOutput is true for exactly "POST" and "PUT", the methods that
     * send a body.
     */
    public void setMethod(String method) {
        this.method = method;
        this.doOutput = method.equals("POST") || method.equals("PUT");
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public boolean getDoInput() {
        return doInput;
    }

    public boolean getDoOutput() {
        return doOutput;
    }

    public void addParam(String name, String value) {
        params.put(name, value);
    }

    public void addQueryParam(String name, String value) {
        queryParams.put(name, value);
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public HashMap<String, String> getQueryParams() {
        return queryParams;
    }

    public String getCharset() {
        return charset;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * Runs on the worker thread. Only interfaces declared directly by the callback's own class are
     * read, so that class must implement Callback with concrete classes. Argument 0 is the
     * response class and argument 1 the error class, and both need a public no-argument
     * constructor for newInstance.
     */
    @Override
    public void onResponse(String responseBody, int statusCode, String errorMessage) {
        LogHelper.logState("Web Service", "Response \n" + responseBody);

        final HashMap<String, Object> properties = new HashMap<>();

        final Type[] types = callback.getClass().getGenericInterfaces();
        properties.put("Api URL", getUrl());
        properties.put("Api Status Code", statusCode);


        for (Type type : types) {

            if (type instanceof ParameterizedType) {
                final ParameterizedType paramType = (ParameterizedType) type;
                final Type[] typeArguments = paramType.getActualTypeArguments();
                try {
                    // Success needs a non-null body and a status of exactly 200; any other code,
                    // 201 or 404 alike, takes the error branch below.
                    if (responseBody != null && statusCode == 200) {
                        // Class.toString gives "class " plus the full name. For example, "class
                        // com.dravevan.prime.webservice.RawResponse" yields "RawResponse".
                        final String qualifiedName = typeArguments[0].toString().split(" ")[1];
                        final String simpleName = qualifiedName.substring(qualifiedName.lastIndexOf(".") + 1);
                        WebServiceResponse response = ((Class<WebServiceResponse>) typeArguments[0]).newInstance();
                        response.setBody(responseBody);

                        if (simpleName.equals("WebServiceResponse")) {
                            dispatchResponse(response);
                        } else {
                            try {
                                // A parse failure becomes an error of the callback's error class
                                // carrying the exception message and status 200, so onSuccess is
                                // only posted after parse completes.
                                response.parse(responseBody);
                                dispatchResponse(response);
                            } catch (JSONException | NullPointerException e) {
                                LogHelper.logMessage("JsonString : " + responseBody);
                                LogHelper.logException(e);
                                e.printStackTrace();
                                final WebServiceError webServiceError = ((Class<WebServiceError>) typeArguments[1]).newInstance();
                                webServiceError.setErrorMessage(e.getMessage());
                                webServiceError.setStatusCode(statusCode);
                                dispatchError(webServiceError);
                            }
                        }
                    } else {
                        // parseError gets the raw body, which is null when nothing could be read;
                        // setErrorMessage runs after it, so the transport message replaces any
                        // message parseError stored.
                        final WebServiceError error = ((Class<WebServiceError>) typeArguments[1]).newInstance();
                        error.parseError(responseBody);
                        error.setErrorMessage(errorMessage);
                        error.setStatusCode(statusCode);
                        dispatchError(error);

                        // Nothing here sets responseBody, so this records only what parseError
                        // stored.
                        properties.put("Api Error Message", error.getResponseBody());
                    }

                    AnalyticsHelper.trackEventWithProperties("Api Call", properties);

                } catch (InstantiationException e) {
                    // Reflection failures are only printed, and no receiver method is called.
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onImageDownloaded(final Bitmap bitmap) {
        // The bitmap is null when the download or decoding failed; posting to the main looper
        // makes the receiver run on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                imageDownload.onImageDownloaded(bitmap);
            }
        });
    }

    private void dispatchError(final WebServiceError error) {
        // A Handler on the main looper delivers the error on the UI thread, and the worker thread
        // returns without waiting.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(error);
            }
        });
    }

    private void dispatchResponse(final WebServiceResponse response) {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(response);
            }
        });
    }

    public String getJsonBody() {
        return jsonBody;
    }

    public void setJsonBody(Object object) {
        this.jsonBody = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(object);
        LogHelper.logEvent("Webservice", this.jsonBody);
    }
}
