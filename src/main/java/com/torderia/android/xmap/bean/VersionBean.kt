/*
 * Holds a version's title, description, integer code, name and URL as non-null fields.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

data class VersionBean(
    val ver_title: String,
    val ver_desc: String,
    val ver_code: Int,
    val ver_name: String,
    val ver_url: String
) : BaseObservable(), Serializable
