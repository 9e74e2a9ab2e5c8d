package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.databinding.ViewEditMarkerBinding
import com.torderia.android.xmap.event.FavorInfoChange
import com.torderia.android.xmap.ui.dialog.showConfirmDialog
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.Constans.Companion.LAYOUT_ROAD_LABEL
import com.torderia.android.xmap.util.Constans.Companion.MARKER
import com.torderia.android.xmap.util.Constans.Companion.MARKER_TYPE_POINT
import com.torderia.android.xmap.util.MarkPointAnnotationManager
import com.torderia.android.xmap.util.MarkerCreationAccess
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.PoiContentFilter
import com.torderia.android.xmap.vo.FavorInfo
import com.torderia.android.xmap.vo.MapSourceInfo
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.layers.properties.generated.Visibility
import com.mapbox.search.ResponseInfo
import com.mapbox.search.ReverseGeoOptions
import com.mapbox.search.SearchCallback
import com.mapbox.search.SearchEngine
import com.mapbox.search.SearchEngineSettings
import com.mapbox.search.common.AsyncOperationTask
import com.mapbox.search.result.SearchResult
import com.mapbox.turf.TurfMeasurement
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var mapBox: MapboxMap
    private var searchRequestTask: AsyncOperationTask? = null
    private var markPointAnnotationManager: MarkPointAnnotationManager? = null
    private var pendingMapSourceInfo: MapSourceInfo? = null

    companion object {

        var lastLocation: Point? = null //上一个位置点
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    // Fills the long-click panel: distance, elevation, reverse-geocoded address and coordinates,
    // and wires its save and third-party map buttons.
    private fun handleLongClickData(point: Point) {
        // getElevation returns null when no elevation is available, so the panel then shows the
        // failure text instead of a number.
        val elevation: Double? = mapBox.getElevation(point)

        val last = lastLocation
        // With no previous location the distance shows 0.00, not a missing value. For two points
        // about 1.5 km apart, TurfMeasurement.length gives about 1.50, formatted as "1.50".
        val distance = if (last != null) {
            val list = listOf(last, point)
            TurfMeasurement.length(LineString.fromLngLats(list), "kilometres")
        } else {
            0.0
        }
        if(elevation !=null) binding.tvDistanceHaiBa.text =
            "离我%.2f公里 | 海拔:%.2f米".format(distance, elevation)
        else  binding.tvDistanceHaiBa.text =
            "离我%.2f公里 | 海拔:获取失败".format(distance)

        // Create an instance of the Search SDK
        val searchEngine: SearchEngine =
            SearchEngine.createSearchEngineWithBuiltInDataProviders(
                SearchEngineSettings(getString(R.string.mapbox_access_token))
            )

        // Reverse geocoding runs asynchronously, so the panel is shown before the address arrives.
        // Only the first result's fullAddress is used, and an empty result list gives an empty
        // string.
        searchRequestTask = searchEngine.search(ReverseGeoOptions.Builder(point).limit(1).build(), object :
            SearchCallback {
            override fun onError(e: Exception) {
                binding.tvLongCLickAddress.text = e.message.toString()
            }

            override fun onResults(results: List<SearchResult>, responseInfo: ResponseInfo) {
                val info = results.firstOrNull()?.fullAddress.orEmpty()
                // A blocked address clears the text and hides the whole panel, so the save and
                // third-party buttons then see an empty address.
                if (PoiContentFilter.isBlocked(info)) {
                    binding.tvLongCLickAddress.text = ""
                    binding.lytLongClick.visibility = View.GONE
                    updateTianDiTuApprovalVisibility()
                    return
                }
                binding.tvLongCLickAddress.text = info
            }

        })

        binding.tvCoordinate.text =
            "%.6f,%.6f".format(point.latitude(), point.longitude())

        binding.tvLongClickSave.setOnClickListener {
            if (!MarkerCreationAccess.canCreateMarker(this)) {
                return@setOnClickListener
            }
            val binding =
                ViewEditMarkerBinding.bind(
                    LayoutInflater.from(this)
                        .inflate(R.layout.view_edit_marker, this.binding.root, false)
                )
            binding.tvMarkerType.text = MARKER_TYPE_POINT
            binding.tvMarkerAttr.text =
                "经纬度：" + this.binding.tvCoordinate.text + "\r\n" + "海拔:%.2f米".format(elevation)
            showConfirmDialog(this, binding.root) { dialogInterface, _ ->
                if (!MarkerCreationAccess.canCreateMarker(this)) {
                    return@showConfirmDialog
                }
                // Both the typed name and the shown address must pass the filter before anything
                // is saved.
                if (PoiContentFilter.isBlocked(binding.tvMarkerName.text.toString(), this.binding.tvLongCLickAddress.text.toString())) {
                    showTip(this, "该地点不可保存")
                    return@showConfirmDialog
                }
                val favorInfo = FavorInfo()
                favorInfo.name = binding.tvMarkerName.text.toString()
                favorInfo.type = MARKER_TYPE_POINT
                favorInfo.tableName = MARKER
                favorInfo.remark = ""
                // The annotation manager must hold data here, otherwise the !! throws.
                favorInfo.detail = getMarkPointAnnotationManager()?.data!!.geometry.toJson()
                val favorInfoBox =
                    ObjectBox.store.boxFor(FavorInfo::class.java)
                favorInfoBox.put(favorInfo)
                Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show()
                //通知地图上显示点标注
                EventBus.getDefault().post(FavorInfoChange(MARKER_TYPE_POINT))
                dialogInterface.dismiss()
            }
        }
        binding.tvLongClickThird.setOnClickListener {
            // The camera center is used as the origin, not lastLocation. The address is read when
            // the button is clicked, so it reflects the finished lookup.
            getThirdPartyMapSelector().setLocationData(
                mapBox.cameraState.center,
                point,
                binding.tvLongCLickAddress.text.toString()
            )
            getThirdPartyMapDialog().show()
        }
        binding.lytLongClick.visibility = View.VISIBLE
        updateTianDiTuApprovalVisibility()
    }

    /**
     * A null selection does nothing. The "history" type opens a separate screen at the current
     * center and zoom instead of changing this map.
     */
    internal fun showSelectMapLayer(mapSourceInfo: MapSourceInfo?) {
        mapSourceInfo?.let {
            if (it.type == "history") {
                val cameraState = mapBox.cameraState
                val center = cameraState.center
                HistoryMapActivity.launch(
                    this,
                    it.url,
                    center.longitude(),
                    center.latitude(),
                    mapBox.cameraState.zoom
                )
                return
            }
            mapBox.style?.let { style ->
                showCustomMap(style, it.url)
            } ?: run {
                // The style is not loaded yet, so the selection is kept. A newer selection
                // overwrites an older pending one.
                pendingMapSourceInfo = it
            }
        }
    }

    private fun showCustomMap(it: Style, mapSourceUrl: String?) {
        // A null or blank URL falls back to the first inner layer. In that case persistSelection
        // is false.
        val persistSelection = !mapSourceUrl.isNullOrBlank()
        val mapUrl = mapSourceUrl?.takeIf { it.isNotBlank() }
            ?: Constans.innerLayerList.firstOrNull()?.url
        if (mapUrl.isNullOrBlank()) {
            // Road labels are made visible whenever no custom layer can be shown.
            it.getLayer(LAYOUT_ROAD_LABEL)?.visibility(Visibility.VISIBLE)
            showTip(this, "未找到可用的默认图源")
            return
        }

        try {
            showCustomMapLayer(it, mapUrl, persistSelection)
        } catch (e: Exception) {
            val label = it.getLayer(LAYOUT_ROAD_LABEL)
            label?.visibility(Visibility.VISIBLE)
            showTip(this, "图源加载失败，请切换其他图源")
        }
    }

}
