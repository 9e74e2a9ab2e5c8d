/*
 * Receives WeChat SDK callbacks. onCreate builds the IWXAPI with the app id from Constans and
 * passes it the launching intent, and onNewIntent does the same for later intents, so the SDK
 * calls onReq or onResp on this activity. onResp reports success by posting a WeChatEvent carrying
 * the share code on the default EventBus and showing a toast, then finishes the activity.
 */
package com.torderia.android.xmap.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.torderia.android.xmap.event.WeChatEvent;
import com.torderia.android.xmap.ui.activity.BaseActivity;
import com.torderia.android.xmap.util.Constans;
import com.torderia.android.xmap.util.LogUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Set in onCreate, and onNewIntent relies on it already being set when a later intent arrives.
     */
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, Constans.Companion.getWX_APP_ID());
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the latest intent instead of the one that first started the
        // activity.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are only logged, and no reply is sent back.
        new LogUtil().d("WXPayEntryActivity", "onPayFinish, baseReq = " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK posts the share event and shows the toast. Any other code just closes.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeChatEvent(Constans.Companion.getWECHAT_SHARE()));
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
        }
        finish();
    }
}
