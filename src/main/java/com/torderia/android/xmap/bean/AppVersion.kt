/*
 * Describes one app release; only verDesc is mutable and may be left null.
 */
package com.torderia.android.xmap.bean

data class AppVersion(val verCode: Int,            //版本号
                      val verName: String,         //版本名称
                      var verDesc: String? = null,       //更新详情
                      val verUrl: String)          //下载地址
