/*
 * On onDaoHangClick, passes the camera center, the clicked point and the long-press address label
 * text to the third-party map selector, then shows its dialog.
 */
package com.torderia.android.xmap.ui.activity

import com.torderia.android.xmap.ui.view.AnnotationDrawer
import com.mapbox.geojson.Point

class DaoHangActionListener internal constructor(private val activity: MainActivity) :
    AnnotationDrawer.AnnotationDrawerActionListener {
    override fun onDaoHangClick(point: Point) {
        activity.thirdPartyMapSelector.setLocationData(
            activity.mapBox.cameraState.center,
            point,
            activity.binding.tvLongCLickAddress.text.toString()
        )
        activity.thirdPartyMapDialog.show()
    }
}
