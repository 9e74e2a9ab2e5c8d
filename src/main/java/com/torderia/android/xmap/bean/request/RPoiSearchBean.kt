/*
 * Only the keyword is required; every other field defaults to a preset string value.
 */
package com.torderia.android.xmap.bean.request

data class RPoiSearchBean(
    val keyWord: String,
    val mapBound: String = "-180,-90,180,90",
    val level: String = "18",
    val queryType: String = "7",
    val start: String = "0",
    val count: String = "300",
    val show: String = "2"
)
