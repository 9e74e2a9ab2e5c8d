/*
 * Holds account, password, code and install data; none may be null.
 */
package com.torderia.android.xmap.bean.request

data class RRegisterV2Bean(
    val account: String,
    val password: String,
    val code: String,
    val installData: String
)
