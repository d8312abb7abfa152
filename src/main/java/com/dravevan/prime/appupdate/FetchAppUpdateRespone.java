/*
 * Parses a web-service reply whose "payload" field holds a JSON array encoded as text, turning
 * each array element into an AppDetails entry of app name, version and download URL. parse fills
 * the list that getAppDetails returns, so callers read the list only after parse. Each call to
 * parse appends to the same list rather than replacing it.
 */
package com.dravevan.prime.appupdate;

import com.dravevan.prime.webservice.WebServiceResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchAppUpdateRespone extends WebServiceResponse {

    /**
     * Created once per response and only appended to; it stays empty when the payload key is
     * absent, the payload is empty, or the array has no elements.
     */
    private ArrayList<AppDetails> appDetails = new ArrayList<>();

    @Override
    public void parse(String jsonString) throws JSONException {

        JSONObject jsonObject = new JSONObject(jsonString);
        if (jsonObject.has("payload")) {

            // The payload is read as a string and then parsed a second time as a JSON array, so it
            // must hold array text such as "[{...}]".
            String payload = jsonObject.getString("payload");
            if (payload != null && payload.length() > 0) {

                JSONArray jsonArray = new JSONArray(payload);
                if (jsonArray.length() > 0) {
                    for (int index = 0; index < jsonArray.length(); index++) {
                        JSONObject appObject = jsonArray.getJSONObject(index);
                        // A missing app_name, version or download_url key makes getString throw
                        // JSONException, which ends parsing with the earlier elements already
                        // added to the list.
                        appDetails.add(new AppDetails(this, appObject.getString("app_name"),
                                appObject.getString("version"),
                                appObject.getString("download_url")));
                    }
                }

            }
        }
    }

    public ArrayList<AppDetails> getAppDetails() {
        return appDetails;
    }

    public static class AppDetails {
        private String appName;

        private String downloadUrl;

        private String version;

        final FetchAppUpdateRespone respone;

        public AppDetails(FetchAppUpdateRespone respone, String appName,
            String version, String downloadUrl) {
            this.respone = respone;

            this.appName = appName;
            this.version = version;
            this.downloadUrl = downloadUrl;
        }

        public String getVersion() {
            return version;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
