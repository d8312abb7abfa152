/*
 * Reads three flags from the config map once, at construction; a String or any other non-Boolean
 * value counts as false, as a missing key does.
 */
package com.dravevan.prime.firebase.datatype;

import java.util.Map;

/**
 * The restaurant's config node in Firebase. Each flag is a Boolean under its own key; a missing
 * key reads as false.
 */
public class UserConfig {

    private boolean blocked;
    private boolean issueNewToken;
    private boolean updateAvailable;

    public UserConfig(Map<String, Object> configMap) {
        // Boolean.TRUE.equals tolerates a null value, but a null configMap throws
        // NullPointerException here.
        blocked = Boolean.TRUE.equals(configMap.get("blocked"));
        issueNewToken = Boolean.TRUE.equals(configMap.get("issueNewToken"));
        updateAvailable = Boolean.TRUE.equals(configMap.get("updateAvailable"));
    }

    /**
     * While true, the app stops listening to its orders.
     */
    public boolean getBlocked() {
        return blocked;
    }

    /**
     * True asks the app to fetch a new Firebase token and reconnect.
     */
    public boolean getIssueNewToken() {
        return issueNewToken;
    }

    /**
     * True when a newer app version is out; the app clears it once the update is taken.
     */
    public boolean getUpdateAvailable() {
        return updateAvailable;
    }
}
