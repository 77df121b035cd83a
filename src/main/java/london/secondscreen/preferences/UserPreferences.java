package london.secondscreen.preferences;

import android.content.SharedPreferences;

import com.google.android.vending.licensing.Obfuscator;
import com.google.android.vending.licensing.ValidationException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import london.secondscreen.api.response.MapResponse;
import london.secondscreen.model.User;

public class UserPreferences {


    private final SharedPreferences mPreferences;
    private final Obfuscator mObfuscator;

    public UserPreferences(SharedPreferences preferences, Obfuscator obfuscator) {
        mPreferences = preferences;
        mObfuscator = obfuscator;
    }


    public void setUser(User user) {
        Gson gson = new GsonBuilder().create();
        mPreferences.edit().putString("user", gson.toJson(user)).apply();
    }

    public User getUser() {
        String userJson = mPreferences.getString("user", null);
        if (userJson != null) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(userJson, User.class);
        }
        return null;
    }


    public void setAuthToken(String authToken) {
        mPreferences.edit().putString("auth_token", authToken).apply();
    }

    public void clearAuthToken() {
        mPreferences.edit().remove("auth_token").apply();
    }

    public String getAuthToken() {
        return mPreferences.getString("auth_token", null);
    }

    /**
     * Checks only that the key is present, so it is true even when the stored token is an empty
     * string.
     */
    public boolean hasAuthToken() {
        return mPreferences.contains("auth_token");
    }

    public String getSiteMapUrl() {
        return mPreferences.getString("sitemap_url", null);
    }

    public void setSiteMapUrl(String siteMap) {
        mPreferences.edit().putString("sitemap_url", siteMap).apply();
    }

    public MapResponse getSiteMap() {
        String siteMapJson = mPreferences.getString("map", null);
        if (siteMapJson != null) {
            Gson gson = new GsonBuilder().create();
            return gson.fromJson(siteMapJson, MapResponse.class);
        }
        return null;
    }

    public void setSiteMap(MapResponse map) {
        Gson gson = new GsonBuilder().create();
        mPreferences.edit().putString("map", gson.toJson(map)).apply();
    }


    /**
     * Each user has its own key, e.g. userId 42 gives "notify_total_count_42".
     */
    public void setTotalNotificationCount(long userId, long count) {
        mPreferences.edit().putLong("notify_total_count_" + Long.toString(userId), count).apply();
    }


    /**
     * Uses the same per-user key scheme with the prefix notify_new_count_; for example, userId 42
     * gives notify_new_count_42.
     */
    public void setNewNotificationCount(long userId, long count) {
        mPreferences.edit().putLong("notify_new_count_" + Long.toString(userId), count).apply();
    }

    /**
     * The caller chooses the default here, while the new count always falls back to 0.
     */
    public long getTotalNotificationCount(long userId, long defaultValue) {
        return mPreferences.getLong("notify_total_count_" + Long.toString(userId), defaultValue);
    }

    public long getNewNotificationCount(long userId) {
        return mPreferences.getLong("notify_new_count_" + Long.toString(userId), 0);
    }

    public void setPassword(String encoded) {
        mPreferences.edit().putString("password", mObfuscator.obfuscate(encoded, "password")).apply();
    }

    public String getPassword() {
        String encoded = mPreferences.getString("password", null);
        if (encoded != null) {
            try {
                return mObfuscator.unobfuscate(encoded, "password");
            } catch (ValidationException e) {
                return null;
            }
        }
        return null;
    }

    public void clearPassword() {
        mPreferences.edit().remove("password").apply();
    }

    /**
     * componentName is used directly as the key, so it shares the store with the fixed keys above
     * and must not equal any of them; an unset flag reads as false.
     */
    public boolean isFirstCached(String componentName) {
        return mPreferences.getBoolean(componentName, false);
    }


    public void setFirstCached(String componentName, boolean value) {
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(componentName, value);
        editor.apply();
    }
}
