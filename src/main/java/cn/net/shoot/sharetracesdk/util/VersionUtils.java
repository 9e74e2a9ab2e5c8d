/*
 * Reports the host app's versionCode from its own PackageInfo and falls back to 0 when the package
 * name is empty or the lookup throws; the exception is printed, not rethrown. SdkConfig's
 * application must already be set.
 */
package cn.net.shoot.sharetracesdk.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

public class VersionUtils {

    public static int getVersionCode() {
        Application application = SdkConfig.getInstance().getApplication();
        PackageInfo packageInfo = null;
        final String packageName = application.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            try {
                packageInfo = application.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
        return packageInfo != null ? packageInfo.versionCode : 0;
    }
}
