/*
 * Sends one HTTP request to a fixed URL and hands the outcome to a ResponseProcessor. send opens
 * the connection and writes a JSON body only for a POST whose body is set. It reads the reply from
 * the input stream on 200 and from the error stream otherwise, then dispatches to onSuccess or
 * onFailure. The setters must be called before send; the default is a GET with no body, and I/O
 * failures become a synthetic response instead of being thrown.
 */
package com.dravevan.kaleidoscope.networking;

import com.dravevan.kaleidoscope.helpers.AppUtils;
import com.dravevan.kaleidoscope.metrics.Config;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class WebRequestHelper {
	private String url = "";
	private ResponseProcessor responseProcessor = null;
	private RequestType requestType = RequestType.GET;
	private JSONObject requestBody;
	String charset = "UTF-8";

	public enum RequestType {
		GET,
		POST
	}

	public WebRequestHelper(String url,
			ResponseProcessor responseProcessor) {
		this.url = url;
		this.responseProcessor = responseProcessor;
	}

	public void send() {
		HttpURLConnection connection;
		Response response = new Response();
		try {
			connection = this.openConnection();
			if (this.requestType == RequestType.POST && this.requestBody != null) {
				connection = writeBody(connection, this.requestBody);
			}
			int responseCode = connection.getResponseCode();
			// Only exactly 200 reads the success stream; any other code, 201 included, is read
			// from the error stream.
			boolean isSuccess = (responseCode == 200);
			response = readResponse(connection, isSuccess);
			// Status is set after reading, since readResponse builds a fresh Response holding only
			// the body.
			response.statusCode = responseCode;

		} catch (IOException | OutOfMemoryError e) {
			// Any I/O or out-of-memory failure, the body write included, becomes status 500 with
			// an empty body and is dispatched below like a server error.
			response.body = new StringBuilder();
			response.statusCode = 500;
		}

		dispatchResponse(response);
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType;
	}

	public void setRequestBody(JSONObject requestBody) {
		this.requestBody = requestBody;
	}

	private HttpURLConnection writeBody(HttpURLConnection connection,
			JSONObject body) throws IOException {
		String query = body.toString();
		// Headers must be set before getOutputStream, which commits the request; setDoOutput makes
		// the connection send a body.
		connection.setDoOutput(true);
		connection.setRequestProperty("Accept-Charset", this.charset);
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("ProductId", Config.productId);
		
		// The Authorization value is the MD5 hex of the exact body string wrapped in fixed prefix
		// and suffix text, so the bytes written below must come from the same query string.
		String authToken = AppUtils.md5Hex("<SALT_PREFIX>" + query + "<SALT_SUFFIX>");
		if (authToken != null) {
			connection.setRequestProperty("Authorization", authToken);
		}

		// A failed write reaches send, which reports it as a failure.
		OutputStream os = connection.getOutputStream();
		try {
			// Written with the charset field, while replies are always decoded as UTF-8 in
			// readStream.
			os.write(query.getBytes(charset));
		} finally {
			os.close();
		}
		return connection;
	}

	private HttpURLConnection openConnection() throws IOException {
		URL urlObject;
		
        urlObject = new URL(url);        
		return (HttpURLConnection) urlObject.openConnection();
	}

	private Response readResponse(HttpURLConnection connection, boolean isSuccess)
			throws IOException {
		StringBuilder response = isSuccess ? readStream(connection
				.getInputStream()) : readStream(connection.getErrorStream());

		Response result = new Response();
		result.body = response;
		return result;
	}

	private void dispatchResponse(Response response) {
		if (this.responseProcessor != null) {
			// Success is judged by Response.isSuccessful, not by the 200 check used to pick the
			// stream.
			if (response == null || !response.isSuccessful()) {
				this.responseProcessor.onFailure(response);
				return;
			} else {
				this.responseProcessor.onSuccess(response);
			}
		}
	}

	private StringBuilder readStream(InputStream inputStream) throws IOException {
		StringBuilder response = new StringBuilder();
		// An answer without a body, such as 204 or a redirect, has no error stream.
		if (inputStream == null) {
			return response;
		}
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new InputStreamReader(inputStream,
					"UTF-8"));
			int b;
			// Reads one char at a time into the builder, holding the whole body in memory, so a
			// very large body can end in the OutOfMemoryError that send catches.
			while ((b = reader.read()) != -1) {
				response.append((char) b);
			}
		}
		finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return response;
	}
}
