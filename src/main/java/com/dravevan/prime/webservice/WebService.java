/*
 * Runs one BaseApi request over HttpURLConnection on the calling thread and reports back to that
 * same api object. execute reads a text body and passes it, with the status code and error
 * message, to onResponse. executeImage downloads an image, crops it to a circle and passes it, or
 * null, to onImageDownloaded. statusCode and errorMessage are filled while the request runs, and
 * ApiTask creates a fresh instance for every request.
 */
package com.dravevan.prime.webservice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.Uri;

import com.crashlytics.android.Crashlytics;
import com.dravevan.prime.helpers.LogHelper;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

public class WebService extends Service {
    /**
     * Passed to onResponse even on success, since it is replaced only when an exception is caught.
     */
    private String errorMessage = "Something went wrong";
    /**
     * Stays 0 until getResponseCode succeeds.
     */
    private int statusCode;

    public WebService(WebServiceAPI api) {
        super(api);
    }

    @Override
    public void execute() {
        api.onResponse(fetchResponseBody(), statusCode, errorMessage);
    }

    @Override
    public void executeImage() {
        // Null when the request or decoding failed; it is then passed on without cropping.
        Bitmap bmp = fetchBitmap();
        if (bmp != null)
            api.onImageDownloaded(toCircularBitmap(bmp));
        else
            api.onImageDownloaded(null);
    }

    private Bitmap fetchBitmap() {
        Bitmap bitmap = null;

        HttpURLConnection urlConnection = null;
        try {
            // api must be a BaseApi, which carries the request details that the interface alone
            // lacks.
            BaseApi baseApi = (BaseApi) api;
            URL url = buildUrl(baseApi);

            LogHelper.logState("Web Service", "Request \n" + url.toExternalForm());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(baseApi.getReadTimeout());
            urlConnection.setConnectTimeout(baseApi.getConnectTimeout());
            urlConnection.setRequestMethod(baseApi.getMethod());
            urlConnection.setDoInput(baseApi.getDoInput());
            urlConnection.setDoOutput(baseApi.getDoOutput());
            urlConnection.setRequestProperty("Accept-Charset", baseApi.getCharset());
            urlConnection.setRequestProperty("Content-Type", baseApi.getContentType() + ";charset=" + baseApi.getCharset());

            // No status code is checked here; decodeStream returns null when the bytes are not a
            // decodable image.
            bitmap = BitmapFactory.decodeStream(urlConnection.getInputStream());

        } catch (MalformedURLException e) {
            // Failures are only printed, so the method returns null.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return bitmap;
    }

    /**
     * Draws the source through a shader onto a same-size transparent ARGB_8888 bitmap, clipped to
     * a circle. The radius is half the shorter side, using integer division: 200x100 gives centre
     * (100, 50) and radius 50.
     */
    public Bitmap toCircularBitmap(Bitmap bitmap) {
        Bitmap output;

        if (bitmap.getWidth() > bitmap.getHeight()) {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        } else {
            output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }

        BitmapShader shader;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint();
        paint.setShader(shader);
        paint.setAntiAlias(true);

        Canvas c = new Canvas(output);
        c.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2, paint);

        return output;
    }


    /**
     * Returns the success body, or after an IOException the error stream's content. That covers
     * HTTP status 400 and above, because getInputStream throws for those. Returns null when
     * neither stream could be read.
     */
    private String fetchResponseBody() {
        String response = null;
        HttpURLConnection urlConnection = null;
        try {
            BaseApi baseApi = (BaseApi) api;
            URL url = buildUrl(baseApi);

            LogHelper.logState("Web Service", "Request \n" + url.toExternalForm());
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setReadTimeout(baseApi.getReadTimeout());
            urlConnection.setConnectTimeout(baseApi.getConnectTimeout());
            urlConnection.setRequestMethod(baseApi.getMethod());
            urlConnection.setDoInput(baseApi.getDoInput());
            urlConnection.setDoOutput(baseApi.getDoOutput());
            urlConnection.setRequestProperty("Accept-Charset", baseApi.getCharset());
            urlConnection.setRequestProperty("Content-Type", baseApi.getContentType() + ";charset=" + baseApi.getCharset());

            // The same test that set doOutput, so a body is written only when output was enabled.
            if (baseApi.getMethod().equals("POST") || baseApi.getMethod().equals("PUT")) {
                String query = null;
                // Form bodies encode params as name=value pairs joined by '&', in HashMap order,
                // which is unspecified; JSON bodies use the text stored by setJsonBody.
                if (baseApi.getContentType().equals("application/x-www-form-urlencoded")) {
                    Uri.Builder builder = new Uri.Builder();
                    for (Map.Entry<String, String> entry : baseApi.getParams().entrySet()) {
                        builder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                    query = builder.build().getEncodedQuery();
                } else if (baseApi.getContentType().equals("application/json")) {
                    query = baseApi.getJsonBody();
                }

                OutputStream os = urlConnection.getOutputStream();
                BufferedWriter writer = new BufferedWriter(
                        new OutputStreamWriter(os, baseApi.getCharset()));
                writer.write(query);

                // Closing the writer completes the body before the response code is requested.
                writer.flush();
                writer.close();
                os.close();

                urlConnection.connect();
            }

            // For GET this call sends the request. For 4xx and 5xx codes the getInputStream call
            // after it throws, so the body is read in the catch below.
            statusCode = urlConnection.getResponseCode();
            response = readStream(urlConnection.getInputStream());

        } catch (MalformedURLException e) {
            // Raised by buildUrl before any connection exists, so onResponse gets a null body and
            // status 0 and takes its error path.
            errorMessage = ("MalformedURLException  " + e.getMessage());
        } catch (IOException e) {
            errorMessage = e.getMessage();

            // Re-read here so that an HTTP failure such as 404 reaches onResponse with its real
            // code, together with the server's error body.
            try {
                statusCode = urlConnection.getResponseCode();
            } catch (IOException e1) {
                e1.printStackTrace();
                Crashlytics.logException(e1);
            }

            // getErrorStream gives null when there is no error body, and readStream passes that
            // null through.
            response = readStream(urlConnection.getErrorStream());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }

        return response;
    }


    /**
     * Params become query parameters only for GET, and query params always follow them. For a base
     * URL B, GET, params {device_id=abc} and query params {page=2}, the result is
     * B?device_id=abc&page=2; a POST with the same maps gives B?page=2.
     */
    private URL buildUrl(BaseApi baseApi) throws MalformedURLException {

        final Uri.Builder uriBuilder = Uri.parse(baseApi.getUrl()).buildUpon();

        if (baseApi.getMethod().equals("GET")) {
            for (Map.Entry<String, String> entry : baseApi.getParams().entrySet())
                uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<String, String> entry : baseApi.getQueryParams().entrySet())
            uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());

        return new URL(uriBuilder.build().toString());
    }


    /**
     * Null input gives null. On a read error the exception is printed and the characters copied so
     * far are returned, and the stream is closed either way. Bytes are decoded with the platform
     * default charset, not the request's charset field.
     */
    private String readStream(InputStream inputStream) {
        String result = null;
        if (inputStream != null) {
            StringWriter writer = new StringWriter();
            try {
                copyStream(inputStream, writer);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            result = writer.toString();
        }
        return result;
    }

    private void copyStream(InputStream input, Writer output) throws IOException {
        Reader in = new InputStreamReader(input);
        copyReader(in, output);
    }

    private int copyReader(Reader input, Writer output) throws IOException {
        long count = copyCharacters(input, output);
        return (int) count;
    }

    /**
     * Copies in 4096-character chunks until read returns -1 at end of stream, and returns the
     * total number of characters written.
     */
    private long copyCharacters(Reader input, Writer output) throws IOException {
        char[] buffer = new char[4096];
        long count = 0;
        int n = 0;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
            count += n;
        }
        return count;
    }


}
