/*
 * Device-id lookup that ignores its activity; callers must handle the null result.
 */
package com.torderia.android.xmap.util

import com.torderia.android.xmap.ui.activity.BaseActivity

object PhoneUtils {
    // 不读取设备标识符，始终返回 null。
    fun getDeviceId(activity: BaseActivity): String? {
        return null
    }
}
