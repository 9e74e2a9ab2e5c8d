// Stand-in for the ShareTrace SDK's cn.net.shoot.sharetracesdk.AppData: the install data
// (pass-through params and channel) an attribution answer carries.
package cn.net.shoot.sharetracesdk;

public class AppData {
    private String paramsData = "";
    private String channel = "";

    public String getParamsData() {
        return paramsData;
    }

    public void setParamsData(String paramsData) {
        this.paramsData = paramsData;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
