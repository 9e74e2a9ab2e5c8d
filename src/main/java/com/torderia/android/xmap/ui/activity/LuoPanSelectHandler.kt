/*
 * Handles the compass-image picker's select, delete and add events for MainActivity. Selecting and
 * adding first check isCompassVipAvailable; without it, the dialog closes and ensureAllowedCompass
 * runs instead. A selection is stored on the activity, persisted through SharedPreferencesUtils
 * and applied with updateLuoPanImage. A deletion removes the ObjectBox record only after
 * confirmation and then refreshes the selector.
 */
package com.torderia.android.xmap.ui.activity

import android.content.Intent
import com.torderia.android.xmap.ui.adapter.LuoPanSelectorAdapter
import com.torderia.android.xmap.ui.dialog.LuoPanSelectDialog
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.LuoPanImageInfo

internal class LuoPanSelectHandler(
    private val activity: MainActivity,
    private val dialog: LuoPanSelectDialog,
) : LuoPanSelectorAdapter.LuoPanSelectListener {
    override fun onSelect(imageInfo: LuoPanImageInfo) {
        if (!activity.isCompassVipAvailable()) {
            dialog.dismiss()
            activity.ensureAllowedCompass()
            return
        }
        activity.louPanImageInfo = imageInfo
        // Built-in images are saved by resource entry name with id 0L, and custom ones by their
        // ObjectBox id with a null name; if the name lookup throws, a null name is saved.
        SharedPreferencesUtils.saveLuoPanSelection(
            if (imageInfo.isCustom) {
                null
            } else {
                runCatching { activity.resources.getResourceEntryName(imageInfo.imageInt) }.getOrNull()
            },
            if (imageInfo.isCustom) imageInfo.id else 0L
        )
        activity.updateLuoPanImage()
        dialog.dismiss()
    }

    override fun onDel(imageInfo: LuoPanImageInfo, position: Int) {
        // The confirm dialog is dismissed whether the removal succeeded or failed, and the picker
        // dialog is left open.
        activity.showConfirmDialog("确认删除该自定义罗盘图片吗?") { di, _ ->
            if (ObjectBox.store.boxFor(LuoPanImageInfo::class.java).remove(imageInfo)) {
                activity.luoPanSelector.notifyLuoPanImgData()
                activity.showTip("删除成功！")
            } else {
                activity.showTip("删除失败请重试！")
            }
            di.dismiss()
        }
    }

    override fun onAdd() {
        if (!activity.isCompassVipAvailable()) {
            dialog.dismiss()
            activity.ensureAllowedCompass()
            return
        }
        // Opens the system document picker limited to openable images; the pick comes back under
        // request code REQ_IMAGE_OPEN while the selector dialog stays open.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = "image/*"
        }
        activity.startActivityForResult(intent, BaseActivity.REQ_IMAGE_OPEN)
    }
}
