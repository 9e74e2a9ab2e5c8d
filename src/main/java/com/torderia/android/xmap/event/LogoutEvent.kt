package com.torderia.android.xmap.event

/**
 * 注销事件
 */
class LogoutEvent {
}
