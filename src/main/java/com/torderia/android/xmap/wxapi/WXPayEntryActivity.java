package com.torderia.android.xmap.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.torderia.android.xmap.ui.activity.BaseActivity;
import com.torderia.android.xmap.util.LogUtil;
import com.torderia.android.xmap.util.WxPaymentSessionStore;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a PayReq. It only records that the answer came; MemberCenterActivity's
 * onResume then asks the server for the order's state.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id the order was paid under, saved with the order.
        wxAPI = WXAPIFactory.createWXAPI(this, WxPaymentSessionStore.INSTANCE.getAppId(this));
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        new LogUtil().d("WXPayEntryActivity", "onReq, baseReq = " + req);
    }

    @Override
    public void onResp(BaseResp resp) {
        new LogUtil().d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxPaymentSessionStore.INSTANCE.markCallbackReceived(this);
        }
        finish();
    }
}
