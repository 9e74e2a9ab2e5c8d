/*
 * Holds metadata for a file being uploaded (identifiers, version, status, size, storage location
 * and URL) as one immutable, observable and serializable value.
 */
package com.torderia.android.xmap.bean

import androidx.databinding.BaseObservable
import java.io.Serializable
import java.util.ArrayList

/**
 * Generated equals and hashCode compare all fifteen properties, with fileBytes compared element by
 * element.
 */
data class UploadFileBean(
    val fileId: String,
    val fileCode: String,
    val fileVersion: String,
    val fileStatus: String,
    val fileSuffix: String,
    val fileSizeKb: String,
    val fileSizeInfo: String,
    val secretFlag: String,
    val fileBytes: ArrayList<String>,
    val fileObjectName: String,//上传至服务器的fileName
    val fileLocation: String,
    val fileBucket: String,
    val fileOriginName: String,//待上传文件
    val filePath: String,
    val fileUrl: String

):BaseObservable(),Serializable
