/*
 * Holds an account and password together; both are required non-null strings.
 */
package com.torderia.android.xmap.bean.request

data class RLoginBean(
    val account: String,
    val password: String
)
