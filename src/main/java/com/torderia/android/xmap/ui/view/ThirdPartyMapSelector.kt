/*
 * Shows a panel of three buttons that each send a route to an external map app through
 * ThirdPartyMapUtils.openMapToDaoHang, each button with its own map constant. A close view
 * forwards taps to onThirdPartyListener. The buttons do nothing until setLocationData supplies the
 * start point, end point and address that they pass along.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.torderia.android.xmap.databinding.ViewThirdPartyMapSelectorBinding
import com.torderia.android.xmap.util.ThirdPartyMapUtils
import com.mapbox.geojson.Point

class ThirdPartyMapSelector : LinearLayoutCompat {
    var onThirdPartyListener: OnThirdPartyListener? = null
    private lateinit var binding: ViewThirdPartyMapSelectorBinding

    /**
     * Every constructor inflates the layout into this view and wires only the close view.
     */
    constructor(context: Context) : super(context) {
        this.binding = ViewThirdPartyMapSelectorBinding.inflate(LayoutInflater.from(getContext()), this, true)
        this.binding.vClose.setOnClickListener {
            onThirdPartyListener?.close()
        }

    }


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.binding = ViewThirdPartyMapSelectorBinding.inflate(LayoutInflater.from(getContext()), this, true)
        this.binding.vClose.setOnClickListener {
            onThirdPartyListener?.close()
        }

    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.binding = ViewThirdPartyMapSelectorBinding.inflate(LayoutInflater.from(getContext()), this, true)
        this.binding.vClose.setOnClickListener {
            onThirdPartyListener?.close()
        }

    }

    /**
     * Each call replaces all three click handlers, so a tap always uses the points and address
     * from the latest call; the launch receives this view's own context.
     */
    fun setLocationData(startPoint: Point, endPoint: Point, address: String) {
        binding.tvToBaidu.setOnClickListener {
            ThirdPartyMapUtils
                .openMapToDaoHang(
                    ThirdPartyMapUtils.BAIDU_MAP,
                    startPoint,
                    endPoint,
                    address,
                    this.context
                )
        }

        binding.tvToAMap.setOnClickListener {
            ThirdPartyMapUtils
                .openMapToDaoHang(
                    ThirdPartyMapUtils.GAODE_MAP,
                    startPoint,
                    endPoint,
                    address,
                    this.context
                )
        }

        binding.tvToTencent.setOnClickListener {
            ThirdPartyMapUtils
                .openMapToDaoHang(
                    ThirdPartyMapUtils.TENXUN_MAP,
                    startPoint,
                    endPoint,
                    address,
                    this.context
                )
        }
    }


    /**
     * Invoked only from the close view; with no listener set, tapping it does nothing.
     */
    interface OnThirdPartyListener {
        fun close()
    }

}
