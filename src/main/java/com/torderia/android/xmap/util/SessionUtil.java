/*
 * Holds process-wide session state in one shared instance: a Context with debug and foreground
 * flags, all set by init, plus the app's version name and code. Each version getter returns its
 * cached value when one counts as set. Otherwise it reads the value from the PackageManager for
 * this package and caches it, so init must have supplied a context before either getter reaches
 * that lookup.
 */
package com.torderia.android.xmap.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class SessionUtil {

    private Context context;
    private boolean foreground;
    /**
     * 100 is both the default and the threshold in getVersionCode: only a value above 100 counts
     * as cached.
     */
    private int versionCode = 100;
    private String versionName;

    public boolean isDebug;

    private SessionUtil() {

    }

    public static SessionUtil getInstance() {
        return SessionUtil.SingletonHolder.INSTANCE;
    }


    private static class SingletonHolder {
        /**
         * The holder class, and with it the instance, is initialised on the first getInstance
         * call, and JVM class initialisation runs that once even across threads.
         */
        private static final SessionUtil INSTANCE = new SessionUtil();
    }

    public void init(Context context, boolean isDebug, boolean isForeground) {
        this.context = context;
        this.isDebug = isDebug;
        this.foreground = isForeground;
    }

    public Context getContext() {
        return context;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName(){
        if (!TextUtils.isEmpty(versionName)){
            return versionName;
        }else {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                // String.valueOf turns a null versionName into the text null, which is non-empty
                // and so is returned on every later call.
                String versionName = String.valueOf(info.versionName);
                setVersionName(versionName);
                return versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }
            return "1.0.0";
        }
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode(){
        // A package whose real code is 100 or lower is looked up on every call: for code 57,
        // setVersionCode stores 57, yet 57 > 100 fails next time, so the PackageManager is queried
        // again and 57 returned again.
        if (versionCode > 100){
            return versionCode;
        }else {
            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                int versionCode = info.versionCode;
                setVersionCode(versionCode);
                return versionCode;
            } catch (PackageManager.NameNotFoundException e) {
            }
            return 100;
        }
    }

    public boolean isForeground() {
        return foreground;
    }


    public String getCompanyId() {
        return null;
    }

    public String getUserId() {
        return null;
    }
}
