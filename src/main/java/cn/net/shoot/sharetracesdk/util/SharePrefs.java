/*
 * Reads and writes strings in the private "pref_share_trace" preferences file through SdkConfig's
 * Application. getPref returns "" for a missing key, and putPref commits with apply(), which
 * writes to disk asynchronously.
 */
package cn.net.shoot.sharetracesdk.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharePrefs {

    public static String getPref(String key) {
        Application app = SdkConfig.getInstance().getApplication();
        SharedPreferences sp = app.getSharedPreferences("pref_share_trace", Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }

    public static void putPref(String key, String value) {
        Application app = SdkConfig.getInstance().getApplication();
        SharedPreferences sp = app.getSharedPreferences("pref_share_trace", Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }
}
