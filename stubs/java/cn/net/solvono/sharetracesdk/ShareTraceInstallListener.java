// Stand-in for the ShareTrace SDK's cn.net.solvono.sharetracesdk.ShareTraceInstallListener.
package cn.net.solvono.sharetracesdk;

public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String msg);
}
