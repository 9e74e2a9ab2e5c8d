// Stand-in for the ShareTrace SDK's cn.net.solvono.sharetracesdk.model.ApiResponse: an
// attribution answer as JsonParser reads it.
package cn.net.solvono.sharetracesdk.model;

import cn.net.solvono.sharetracesdk.AppData;

public class ApiResponse {
    public int status;
    public String error;
    public AppData data;
    public String traceId;
}
