// Stand-in for the ShareTrace SDK's cn.net.shoot.sharetracesdk.model.ApiResponse: an
// attribution answer as JsonParser reads it.
package cn.net.shoot.sharetracesdk.model;

import cn.net.shoot.sharetracesdk.AppData;

public class ApiResponse {
    public int status;
    public String error;
    public AppData data;
    public String traceId;
}
