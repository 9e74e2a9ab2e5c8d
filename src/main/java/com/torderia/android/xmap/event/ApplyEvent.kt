package com.torderia.android.xmap.event

import com.torderia.android.xmap.util.Constans

/***************
 * 佣金申请结果
 ***************/
class ApplyEvent(
    var applyType: Int = Constans.APPLY_SUCCESS
)
