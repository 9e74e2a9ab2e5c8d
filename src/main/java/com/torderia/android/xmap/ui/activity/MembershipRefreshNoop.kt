/*
 * Membership refresh callback that ignores both boolean arguments and does nothing.
 */
package com.torderia.android.xmap.ui.activity

internal object MembershipRefreshNoop : (Boolean, Boolean) -> Unit {
    override fun invoke(first: Boolean, second: Boolean) {}
}
