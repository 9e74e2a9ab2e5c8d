/*
 * Record of a place with coordinates, address, image and view links, which can be bound and
 * serialized.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable

/**
 * remark is the only var and may be null; as a constructor property, changing it changes equals
 * and hashCode.
 */
data class RealSpaceBean(val createTime: String, val createUser: String, val updateTime: String, val updateUser: String, val itemId: String, val name: String, val address: String, val imgUrl: String, val lon: Double, val lat: Double, var remark: String? = "",val description:String,val viewUrl:String) : BaseObservable(), Serializable
