/*
 * Handles the map tool sheet's actions against the owning MainActivity. Export snapshots the map
 * view and hands the bitmap to the gallery saver, close dismisses the sheet, and exaggeration
 * changes go into the current style's terrain.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.view.MapToolView
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ScreenshotUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.mapbox.maps.extension.style.terrain.generated.getTerrain

class MapToolListener(private val activity: MainActivity, private val dialog: BottomSheetDialog) :
    MapToolView.OperatorListener {
    override fun export() {
        activity.mapView.snapshot {
            // A null snapshot is dropped and nothing is saved.
            it?.let {
                ScreenshotUtil.saveImageToGallery(
                    it,
                    activity,
                    BaseActivity.REQ_SCREENSHOT_CREATE_DOCUMENT
                )
            }
        }
    }

    override fun close() {
        dialog.dismiss()
    }

    override fun exaggerationChange(value: Double) {
        activity.mapBox.let {
            val style = it.style
            if (style != null) {
                // If no style is loaded, or no terrain exists under the DEM source id, the change
                // is ignored.
                val terrain = style.getTerrain(Constans.MAPBOX_DEM_SOURCE_ID)
                terrain?.exaggeration(value)
            }
        }

    }
}
