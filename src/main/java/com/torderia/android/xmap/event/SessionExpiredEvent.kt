package com.torderia.android.xmap.event

/**
 * 会话失效事件
 */
class SessionExpiredEvent {
}
