/*
 * Keeps one lazily created instance that wraps a private SharedPreferences file with a getter and
 * setter per key. String reads default to "", and several getters turn stored text into numbers or
 * lists of DeliveryTime and DeclineReason. String setters go through putString, which makes a
 * fresh editor each time; boolean and int setters use getEditor, which reuses whatever editor the
 * shared field holds. Every write commits at once. clearPreferences wipes everything except kiosk
 * mode.
 */
package com.dravevan.prime.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.dravevan.prime.DraveVanApplication;
import com.dravevan.prime.order.DeclineReason;
import com.dravevan.prime.order.DeliveryTime;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide store of login and settings values, all kept in the "DraveVan_prefs"
 * SharedPreferences file.
 */
public class RestaurantAppUser {

    private SharedPreferences preferences;
    private Context context;

    private static RestaurantAppUser instance;
    private final String firebaseUrlKey = "firebase_url";
    private final String firebaseEnvironmentKey = "firebase_environment";
    private final String firebaseUsersDataPathKey = "firebase_users_data_path";
    private final String firebaseUsersConfigPathKey = "firebase_users_config_path";

    private final String historyDurationKey = "history_duration";

    /**
     * Shared by putString, which replaces it with a new editor on each call, and getEditor, which
     * reuses it once set.
     */
    private SharedPreferences.Editor editor;

    private final String timeDiffKey="time_diff";

    private final String settingsFetchedKey="settings_fetched";


    private RestaurantAppUser(){

    }

    /**
     * Created on the first call and bound to DraveVanApplication.getInstance(), so that instance
     * must exist before any caller gets here.
     */
    public static RestaurantAppUser getInstance(){
        if(instance==null){
            instance = new RestaurantAppUser();
            instance.initPreferences(DraveVanApplication.getInstance());
        }
        return instance;
    }

    private void initPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        preferences = context.getSharedPreferences("DraveVan_prefs", Context.MODE_PRIVATE);
        this.context = context;
    }

    private String getString(String key) {
        // A missing key yields "", not null, so callers parsing numbers must handle "" (see
        // getHistoryDuration).
        return preferences.getString(key, "");
    }

    private void putString(String key, String value) {
        editor = preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously before returning; its boolean result is ignored.
        editor.commit();
    }


    public String getSessionToken(){
        return getString("session_token");
    }

    public void setSessionToken(String sessionToken){
        putString("session_token", sessionToken);
    }


    public String getUserId(){
        return getString("user_id");
    }

    public void setUserId(String userId){
        putString("user_id", userId);
    }

    public String getUserName() {
        return getString("USER_NAME");
    }

    public void setUserName(String userName){
        putString("USER_NAME", userName);
    }

    public String getUserEmail() {
        return getString("USER_EMAIL");
    }

    public void setUserEmail(String userEmail){
        putString("USER_EMAIL", userEmail);
    }

    public String getRestaurantIds() {
        return getString("restaurant_ids");
    }

    public void setRestaurantIds(String restaurantIds){
        putString("restaurant_ids", restaurantIds);
    }

    /**
     * Reads the "localities" key that setLocalities writes.
     */
    public String getRestaurantCity() {
        return getString("localities");
    }


    public String getRestaurantNames() {
        return getString("restaurant_names");
    }

    public void setRestaurantNames(String restaurantNames){
        putString("restaurant_names", restaurantNames);
    }

    public void clearPreferences() {
        editor = preferences.edit();
        // Kiosk mode is read before the clear and written back afterwards, so it is the only value
        // that survives; device_id, session and settings are all removed.
        boolean kioskMode = isKioskMode();
        editor.clear();
        editor.commit();
        setKioskMode(kioskMode);

    }

    public String getFirebaseAuthToken() {
        return getString("FIREBASE_AUTH_TOKEN");
    }

    public void setFirebaseAuthToken(String firebaseAuthToken){
        putString("FIREBASE_AUTH_TOKEN", firebaseAuthToken);
    }

    public String getFirebaseUrl(){
        return getString(firebaseUrlKey);
    }

    public void setFirebaseUrl(String value){
        putString(firebaseUrlKey, value);
    }

    public String getFirebaseEnvironment(){
        return getString(firebaseEnvironmentKey);
    }

    public void setFirebaseEnvironment(String value){
        putString(firebaseEnvironmentKey, value);
    }


    public String getFirebaseUsersDataPath(){
        return getString(firebaseUsersDataPathKey);
    }

    public void setFirebaseUsersDataPath(String value){
        putString(firebaseUsersDataPathKey, value);
    }

    public String getFirebaseUsersConfigPath(){
        return getString(firebaseUsersConfigPathKey);
    }

    public void setFirebaseUsersConfigPath(String value){
        putString(firebaseUsersConfigPathKey, value);
    }


    /**
     * Falls back to 7 when the key is missing, since "" fails to parse, or holds non-numeric text:
     * "14" gives 14, "" or "abc" gives 7.
     */
    public int getHistoryDuration() {
        int result = 7;
        try {
            result = Integer.parseInt(getString(historyDurationKey));
        } catch (NumberFormatException e) {
            // keep the default
        }
        return result;
    }

    public void setHistoryDuration(String duration){
        putString(historyDurationKey,duration);
    }

    public String getDeliveryTimeJson(){
        return getString("delivery_time_json");
    }
    public void setDeliveryTimeJson(String deliveryTimeJson) {
        putString("delivery_time_json", deliveryTimeJson);
    }

    public String getPreparationTime(){
        return getString("preparation_time");
    }
    public void setPreparationTime(String preparationTime) {
        putString("preparation_time", preparationTime);
    }

    public String getTimeDiff(){
        return getString(timeDiffKey);
    }
    public void setTimeDiff(String timeDiff){
        putString(timeDiffKey,timeDiff);
    }

    public String getDeclineReasonJson(){
        return getString("decline_reason_json");
    }

    public void setDeclineReasonJson(String declineReasonJson){
        putString("decline_reason_json",declineReasonJson);
    }

    public void setSettingsFetched(boolean fetched){
        SharedPreferences.Editor editor=getEditor();
        editor.putBoolean(settingsFetchedKey,fetched).commit();
    }

    // kiosk Mode
    public boolean isKioskMode(){
        return preferences.getBoolean("KIOSK_MODE", false);
    }

    public void setKioskMode(boolean kioskMode){
        SharedPreferences.Editor editor=getEditor();
        editor.putBoolean("KIOSK_MODE", kioskMode);
        editor.commit();
    }

    // notification Timeout
    public int getNotificationTimeout(){
        // Stored in seconds and returned in milliseconds: the default 180 becomes 180000. Values
        // above 2147483 overflow int after the multiplication.
        return preferences.getInt("notification_timeout", 180)*1000;
    }

    public void setNotificationTimeout(int notificationTimeout){
        SharedPreferences.Editor editor=getEditor();
        editor.putInt("notification_timeout", notificationTimeout);
        editor.commit();
    }

    /**
     * Creates an editor only when none exists yet; otherwise it returns the one last made here or
     * by putString.
     */
    private SharedPreferences.Editor getEditor(){
        if(editor==null){
            editor=preferences.edit();
        }
        return editor;
    }

    public long getTimeDiffMillis(){
        long timeDiff = 0;
        try {
            // An empty or non-numeric stored value prints a stack trace and leaves the result at
            // 0.
            timeDiff = Long.parseLong(instance.getTimeDiff());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timeDiff;
    }

    /**
     * Each array element is turned into text and handed to DeliveryTime. Any exception, including
     * invalid or empty JSON, ends the loop, and the elements converted so far are returned; bad
     * input yields an empty list.
     */
    public List<DeliveryTime> parseDeliveryTimes(String deliveryTimeJson){
        List<DeliveryTime> deliveryTimeList = new ArrayList<>();
        try {
            JSONArray jsonArray=new JSONArray(deliveryTimeJson);
            for(int i=0;i<jsonArray.length();i++){
                deliveryTimeList.add(new DeliveryTime(String.valueOf(jsonArray.get(i))));
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        return deliveryTimeList;
    }

    public ArrayList<DeclineReason> getDeclineReasons(){
        ArrayList<DeclineReason> declineReasons=new ArrayList<>();
        try{
            String declineReasonJson=instance.getDeclineReasonJson();
            JSONArray jsonArray=new JSONArray(declineReasonJson);
            for(int i=0;i<jsonArray.length();i++){
                // Each element needs a "text" string and an integer "value". The first element
                // lacking them ends the loop, and earlier reasons are kept.
                JSONObject jsonObject=jsonArray.getJSONObject(i);
                String text=jsonObject.getString("text");
                int value=jsonObject.getInt("value");
                declineReasons.add(new DeclineReason(text,value));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return declineReasons;
    }

    public boolean isShowDemoScreen() {
        return preferences.getBoolean("show_demo_screen", true);
    }

    public void setShowDemoScreen(boolean showDemoScreen) {
        SharedPreferences.Editor editor=getEditor();
        editor.putBoolean("show_demo_screen", showDemoScreen);
        editor.commit();
    }

    public void setDraftOffer(String draftOffer) {
        SharedPreferences.Editor editor=getEditor();
        editor.putString("draft_offer",draftOffer);
        editor.commit();
    }

    public String getDraftOffer() {
        // Unlike getString, this returns null when no draft has been stored.
        return preferences.getString("draft_offer",null);
    }


    public void setFormId(String formId) {
        putString("form_id",formId);
    }

    public String getKioskPassword(){
        return getString("kiosk_password");
    }

    public void setKioskPassword(String kioskPassword){
        putString("kiosk_password",kioskPassword);
    }

    public String getAppVersion(){
        PackageManager manager = context.getPackageManager();
        PackageInfo info = null;
        String versionName=null;
        try {
            info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            versionName=info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Null when the package lookup fails.
        return versionName;
    }


    public String getDeviceId(){
        int i=5;
        String deviceId=getString("device_id");
        while(deviceId=="" && i>0){
            loadDeviceId();
            deviceId=getString("device_id");
            i--;
        }
        return getString("device_id");
    }

    public void loadDeviceId(){
        // Stores the id only when TelephonyManager returns one, so a null result leaves any stored
        // value unchanged.
        TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = tm.getDeviceId();
        if(device_id!=null){
            putString("device_id", device_id);
        }
    }

    public boolean isUpdateAvailable() {
        boolean result=false;
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // Defaulting to the installed version makes a never-stored latest version compare
            // equal, so no update is reported.
            String latestVersion=preferences.getString("latest_app_version",version);
            if(!version.equalsIgnoreCase(latestVersion)){
                StringTokenizer tokenizer1 = new StringTokenizer(version, ".");
                StringTokenizer tokenizer2 = new StringTokenizer(latestVersion, ".");
                int currentVersion=0;
                int latestVersionNumber=0;
                try{
                    // The parts are compared in turn as numbers up to the first that differs, a
                    // missing part counting as 0: "1.1" is newer than "1.0.0", and "1.0.10" than
                    // "1.0.9". A non-numeric part reached in either version leaves
                    // latestVersionNumber at 0, so no update is reported.
                    while ((tokenizer1.hasMoreTokens() || tokenizer2.hasMoreTokens()) && currentVersion == latestVersionNumber) {
                        currentVersion = tokenizer1.hasMoreTokens() ? Integer.parseInt(tokenizer1.nextToken()) : 0;
                        latestVersionNumber = tokenizer2.hasMoreTokens() ? Integer.parseInt(tokenizer2.nextToken()) : 0;
                    }
                }catch(NumberFormatException e){
                    e.printStackTrace();
                    latestVersionNumber=0;
                }
                // An installed version newer than the latest reports nothing: "2.0" against "1.9"
                // stops at the first part with latestVersionNumber 1 below currentVersion 2.
                if(latestVersionNumber>currentVersion){
                    result=true;
                }
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public void setLatestAppVersion(String latestAppVersion) {
        putString("latest_app_version",latestAppVersion);
    }

    public void setCsIndependent(boolean csIndependent) {
        SharedPreferences.Editor editor=getEditor();
        editor.putBoolean("is_cs_independent", csIndependent).commit();
    }

    public boolean isOnline() {
        return preferences.getBoolean("is_online", true);
    }

    public void setOnline(boolean isOnline) {
        SharedPreferences.Editor editor=getEditor();
        editor.putBoolean("is_online", isOnline).commit();
    }

    public int getHeartbeatInterval() {
        return preferences.getInt("heartbeat_interval", 30);
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        // Zero is ignored and keeps the stored value or the default 30; any other value, negative
        // included, is stored.
        if(heartbeatInterval!=0){
            SharedPreferences.Editor editor=getEditor();
            editor.putInt("heartbeat_interval", heartbeatInterval).commit();
        }
    }

    public void setHasRestaurantOnOffFeature(boolean hasRestaurantOnOffFeature) {
        SharedPreferences.Editor editor=getEditor();
        editor.putBoolean("has_restaurant_on_off_feature", hasRestaurantOnOffFeature).commit();
    }

    public void setLocalities(String localities) {
        putString("localities",localities);
    }

    public String getImageUrls() {
        return getString("image_urls");
    }

    public void setImageUrls(String imageUrls) {
        putString("image_urls",imageUrls);
    }

    public boolean isShowOffers(){
        return preferences.getBoolean("show_offers",false);
    }

    public void setShowOffers(boolean show_offers){
        SharedPreferences.Editor editor=getEditor();
        editor.putBoolean("show_offers", show_offers).commit();
    }
}
