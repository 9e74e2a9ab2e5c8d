/*
 * Carries only an account string; equality and copying come from data class.
 */
package com.torderia.android.xmap.bean.request

data class RSendSmsBean(
    val account: String
)
