package com.torderia.android.xmap.event

import com.torderia.android.xmap.util.Constans

/***************
 * 微信返回结果
 ***************/
class WeChatEvent(
    var payType: Int = Constans.WECHAT_PAY_VIP_NEED_QUERY
)
