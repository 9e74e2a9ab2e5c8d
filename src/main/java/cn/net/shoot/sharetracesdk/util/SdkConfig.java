/*
 * Holds process-wide settings in a lazily created double-checked singleton and supplies the
 * Application that SharePrefs and VersionUtils read, so application must be assigned before those
 * helpers run.
 */
package cn.net.shoot.sharetracesdk.util;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class SdkConfig {

    /**
     * Volatile, so the unlocked read in getInstance never sees a partly built object.
     */
    public static volatile SdkConfig instance;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public int timeoutMillis = 10000;
    public int retryDelayMillis = 1500;
    public boolean enabled = true;
    public String paramsKey;
    public String channel;
    public Application application;
    public boolean initialized;

    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * True until the share_trace_init preference holds a non-empty value.
     */
    public boolean isInitRequired() {
        return TextUtils.isEmpty(SharePrefs.getPref("share_trace_init"));
    }
}
