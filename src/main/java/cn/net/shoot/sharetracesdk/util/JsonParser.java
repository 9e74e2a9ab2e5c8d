/*
 * Converts between JSON text and the SDK's ApiResponse and AppData objects. parseResponse reads a
 * server reply, taking status and error and, only when "data" is a JSON object, its params_data,
 * channel and trace_id. parseAppData reads params_data and channel from a standalone string, and
 * buildParamsJson serialises a string map. Keys that are absent or JSON null are left unset.
 */
package cn.net.shoot.sharetracesdk.util;

import android.text.TextUtils;
import android.util.Log;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.model.ApiResponse;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Malformed text, or a missing "status" or "error", throws JSONException to the caller, unlike
     * parseAppData, which swallows its errors.
     */
    public static ApiResponse parseResponse(String resp) throws JSONException {
        ApiResponse apiResp = new ApiResponse();
        JSONObject obj = new JSONObject(resp);
        apiResp.status = obj.getInt("status");
        apiResp.error = obj.getString("error");
        AppData data = new AppData();
        if (!obj.has("data") || obj.isNull("data")) {
            return apiResp;
        }

        // An array or scalar under "data" also exits here, so getJSONObject below cannot throw.
        if (!(obj.get("data") instanceof JSONObject)) {
            return apiResp;
        }

        JSONObject dataObj = obj.getJSONObject("data");
        if (dataObj.has("params_data") && !dataObj.isNull("params_data")) {
            data.setParamsData(dataObj.getString("params_data"));
        }
        if (dataObj.has("channel") && !dataObj.isNull("channel")) {
            data.setChannel(dataObj.getString("channel"));
        }
        if (dataObj.has("trace_id") && !dataObj.isNull("trace_id")) {
            apiResp.traceId = dataObj.getString("trace_id");
        }
        apiResp.data = data;
        return apiResp;
    }

    public static String buildParamsJson(Map<String, String> paramsMap) {
        // A null map fails here, outside the try. Entries with null or empty values are dropped,
        // so {a="1", b=""} gives {"a":"1"}, and any exception while building is logged and yields
        // "{}".
        if (paramsMap.size() == 0) {
            return "{}";
        }
        try {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue())) {
                    obj.put(entry.getKey(), entry.getValue());
                }
            }
            return obj.toString();
        } catch (Exception err) {
            Log.e("ShareTraceSDK", "format params error. err=" + err.getMessage());
        }
        return "{}";
    }

    /**
     * Null or empty text yields a blank AppData, and malformed JSON is logged rather than thrown.
     */
    public static AppData parseAppData(String data) {
        AppData appData = new AppData();
        if (TextUtils.isEmpty(data)) {
            return appData;
        }
        try {
            JSONObject jsonObj = new JSONObject(data);
            // 透传参数
            if (jsonObj.has("params_data") && !jsonObj.isNull("params_data")) {
                appData.setParamsData(jsonObj.getString("params_data"));
            }
            // 渠道标识
            if (jsonObj.has("channel") && !jsonObj.isNull("channel")) {
                appData.setChannel(jsonObj.getString("channel"));
            }
        } catch (Exception err) {
            Log.e("ShareTraceSDK", "parse app data error. err=" + err.getMessage());
        }
        return appData;
    }

}
