package com.torderia.android.xmap.util

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import com.torderia.android.xmap.ui.dialog.showTip

object ScreenshotUtil {

    /** The image waiting for the user to choose where it goes. */
    private var pendingBitmap: Bitmap? = null

    /** Adds the image to the gallery (the shared Pictures) and says whether it worked. */
    fun saveImageToGallery(bitmap: Bitmap, activity: Activity) {
        val saved = runCatching {
            MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "IMG_${System.currentTimeMillis()}", null)
        }.getOrNull() != null
        activity.showTip(if (saved) "保存成功！" else "保存失败，请重试")
    }

    /**
     * Opens the system's create-document screen for a PNG. Its answer reaches the activity's
     * onActivityResult with requestCode, which hands it to handleCreateDocumentResult.
     */
    fun saveImageToGallery(bitmap: Bitmap, activity: Activity, requestCode: Int) {
        pendingBitmap = bitmap
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("image/png")
            .putExtra(Intent.EXTRA_TITLE, "IMG_${System.currentTimeMillis()}.png")
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Writes the waiting image to the chosen document and says whether it worked. Any other
     * answer (cancel, no document) drops the image silently.
     */
    fun handleCreateDocumentResult(activity: Activity, resultCode: Int, data: Intent?) {
        val bitmap = pendingBitmap
        pendingBitmap = null
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || bitmap == null || uri == null) return
        val saved = runCatching {
            activity.contentResolver.openOutputStream(uri)?.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            } ?: false
        }.getOrDefault(false)
        activity.showTip(if (saved) "保存成功！" else "保存失败，请重试")
    }
}
