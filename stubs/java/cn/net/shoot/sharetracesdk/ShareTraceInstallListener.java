// Stand-in for the ShareTrace SDK's cn.net.shoot.sharetracesdk.ShareTraceInstallListener.
package cn.net.shoot.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String msg);
}
