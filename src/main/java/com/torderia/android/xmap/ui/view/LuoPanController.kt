/*
 * A control bar for a luopan (compass) overlay, built as a ConstraintLayout that inflates its own
 * view binding and then wires every button in initView. Toggle buttons keep their on/off state in
 * their isSelected flag, show or hide their sub-panel, and report to the single
 * luoPanControllerListener. The declination offset is kept in SharedPreferences in half-degree
 * steps. The image size is clamped to 0.25–2.5 and is stored only when saveLuoPanImageSize is
 * called. The tie-di and 2D flags are written into the first MapSetInfo row in ObjectBox.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torderia.android.xmap.databinding.ViewLuoPanControllerBinding
import com.torderia.android.xmap.ui.model.SittingFacingResult
import com.torderia.android.xmap.util.GeomagnetismUtil
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.MapSetInfo
import com.mapbox.geojson.Point
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

class LuoPanController constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Mirrors the slider value and changes only through the slider's change listener.
     */
    var tianXinDegree = 0f
        private set
    /**
     * Starts from the stored size clamped into [0.25, 2.5], so a stored 3.0 becomes 2.5 before any
     * use.
     */
    var luoPanImageSize = SharedPreferencesUtils.getLuoPanImageSize().toDouble().coerceIn(MIN_LUO_PAN_SIZE, MAX_LUO_PAN_SIZE)
        private set
    private lateinit var binding: ViewLuoPanControllerBinding
    /**
     * The user's declination offset, changed only by adjustDeclination, which keeps it a multiple
     * of 0.5 within ±180.
     */
    var userDeclination = SharedPreferencesUtils.getLuoPanDeclination()
        private set
    var isMap2DShow: Boolean = true


    init {
        SharedPreferencesUtils.clearLuoPanAlphaLegacy()
        // Attaches the inflated children to this view, and must run before initView because every
        // listener reads binding.
        binding = ViewLuoPanControllerBinding.inflate(LayoutInflater.from(context), this, true)
        initView()

    }
    private fun initView() {

        listOf(
            binding.btnLuoPanChange,
            binding.btnLuoPanAlpha,
            binding.btnLuoPanTianXinXian,
            binding.btnLuoPanLock,
            binding.btnLuoPanFollow,
            binding.btnLuoPanTieDi,
            binding.btnLuoPanCiChang,
            binding.btnLuoPanExit
        ).forEach {
            // Shifts each toolbar button down 5dp converted to pixels, for example 15px at density
            // 3; the alpha button is then overridden to 3dp.
            it.translationY = 5 * resources.displayMetrics.density
        }
        binding.btnLuoPanAlpha.translationY = 3 * resources.displayMetrics.density
        updateDeclinationText()
        binding.btnLuoPanChange.setOnClickListener {
            luoPanControllerListener?.onLuoPanImageChange()
        }
        binding.btnLuoPanAlpha.setOnClickListener {
            // The selection flag is the panel's state, and isSittingFacingOpen reads it back.
            it.isSelected = !it.isSelected
            binding.vSittingFacingPanel.visibility = if (it.isSelected) VISIBLE else GONE
            luoPanControllerListener?.onToggleSittingFacing(it.isSelected)
        }

        // 天心线滑块
        binding.sliderTianXinXian.addOnChangeListener { _, value, _ ->
            tianXinDegree = value
            // Locale.ROOT keeps ASCII digits, and %.0f rounds, so 12.6 shows as "天心线13°".
            binding.tvDegree.text = "天心线%.0f°".format(Locale.ROOT, value)
            luoPanControllerListener?.onLuoPanTianXinDegreeChange(value.toDouble())
        }

        // 重置按钮
        binding.btnResetTianXinXian.setOnClickListener {
            // Setting the value fires the slider listener, so tianXinDegree, the label and the
            // listener callback are all reset as well.
            binding.sliderTianXinXian.value = 0f
        }

        binding.btnLuoPanTianXinXian.setOnClickListener {
            it.isSelected = !it.isSelected
            binding.vTianXinXianSlider.visibility = if (it.isSelected) VISIBLE else GONE
        }

        // 锁定按钮
        binding.btnLuoPanLock.setOnClickListener {
            it.isSelected = !it.isSelected
            luoPanControllerListener?.onLuoPanLockChange(it.isSelected)
        }

        // 跟随地图按钮
        binding.btnLuoPanFollow.setOnClickListener {
            it.isSelected = !it.isSelected
            luoPanControllerListener?.onLuoPanFollowChange(it.isSelected)
        }

        //贴地按钮
        binding.btnLuoPanTieDi.setOnClickListener {
            // Ignores clicks while setTieDiProcessing(true) has disabled the button.
            if (!it.isEnabled) return@setOnClickListener
            // Turning tie-di off takes effect here at once, but turning it on only notifies the
            // listener; the button becomes selected only through setTieDiEnabled(true).
            if (it.isSelected) {
                //取消贴地
                setTieDiEnabled(false)
                luoPanControllerListener?.onLuoPanTieDiChange(false)
            } else {
                //设置贴地
                luoPanControllerListener?.onLuoPanTieDiChange(true)
            }
        }


        // 磁偏角按钮
        binding.btnLuoPanCiChang.setOnClickListener {
            it.isSelected = !it.isSelected
            binding.vDeclinationAdjustController.visibility = if (it.isSelected) VISIBLE else GONE
            binding.lytGeomagnetism.visibility = if (it.isSelected) VISIBLE else GONE
            // Shows placeholders until updateGeomagnetism fills in real values.
            if (it.isSelected) showGeomagnetismUnavailable()
            luoPanControllerListener?.onToggleCiPian(it.isSelected)
        }
        binding.btnDeclinationMinus.setOnClickListener { adjustDeclination(-0.5f) }
        binding.btnDeclinationPlus.setOnClickListener { adjustDeclination(0.5f) }

        // 退出按钮
        binding.btnLuoPanExit.setOnClickListener {
            binding.btnLuoPanLock.isSelected = false
            binding.btnLuoPanFollow.isSelected = false
            binding.btnLuoPanCiChang.isSelected = false
            binding.btnLuoPanAlpha.isSelected = false
            binding.vDeclinationAdjustController.visibility = GONE
            binding.lytGeomagnetism.visibility = GONE
            binding.vSittingFacingPanel.visibility = GONE
            luoPanControllerListener?.onLuoPanExit()
        }




    }

    private fun adjustDeclination(delta: Float) {
        // Rounds to the nearest half degree, for example 1.2 + 0.5 = 1.7 → 3.4 → 3 → 1.5.
        var value = ((userDeclination + delta) * 2f).roundToInt() / 2f
        value = value.coerceIn(-180f, 180f)
        // Writes any zero as positive 0f, so the label reads 0.0° rather than -0.0°.
        if (value == -0f || abs(value) < 0.25f) value = 0f
        // At the ±180 clamp the value does not change, so nothing is saved or reported.
        if (value == userDeclination) return
        userDeclination = value
        SharedPreferencesUtils.saveLuoPanDeclination(value)
        updateDeclinationText()
        luoPanControllerListener?.onLuoPanDeclinationChange(value)
    }

    private fun updateDeclinationText() {
        // Only positive values get an explicit plus sign, so 1.5 shows "+1.5°" and -2 shows
        // "-2.0°".
        binding.tvDeclinationValue.text =
            if (userDeclination > 0f) "+%.1f°".format(Locale.ROOT, userDeclination) else "%.1f°".format(Locale.ROOT, userDeclination)
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Hiding the view closes the declination and sitting-facing panels without calling the
        // listener, unlike exit; lock and follow stay selected. The lateinit binding is checked
        // before use.
        if(visibility != View.VISIBLE && ::binding.isInitialized){
            binding.btnLuoPanCiChang.isSelected = false
            binding.btnLuoPanAlpha.isSelected = false
            binding.vDeclinationAdjustController.visibility = GONE
            binding.lytGeomagnetism.visibility = GONE
            binding.vSittingFacingPanel.visibility = GONE
        }
    }

    /**
     * Rebuilds the chips as 坐, mountain, 向, mountain, then either 正向 or 兼 with the two adjacent
     * mountains. A null adjacent mountain yields an empty chip.
     */
    fun updateSittingFacing(result: SittingFacingResult, declination: Float) {
        binding.lytSittingFacingTokens.removeAllViews()
        val rawTokens = mutableListOf("坐", result.sittingMountain, "向", result.facingMountain)
        if (result.isMainDirection) {
            rawTokens.addAll(listOf("正", "向"))
        } else {
            rawTokens.addAll(
                listOf(
                    "兼",
                    result.adjacentSittingMountain.orEmpty(),
                    result.adjacentFacingMountain.orEmpty()
                )
            )
        }
        rawTokens.forEachIndexed { index, token ->
            val chip = TextView(context).apply {
                text = token
                setTextColor(Color.WHITE)
                textSize = 14f
                gravity = Gravity.CENTER
                // Padding, corner radius and margin are raw pixels, not dp.
                setPadding(8, 3, 8, 3)
                background = GradientDrawable().apply {
                    cornerRadius = 4f
                    setColor(
                        when (index) {
                            // Chips 0–1 are the sitting pair, 2–3 the facing pair, and any later
                            // chip takes the third color.
                            0, 1 -> Color.rgb(190, 70, 100)
                            2, 3 -> Color.rgb(40, 110, 170)
                            else -> Color.rgb(120, 70, 155)
                        }
                    )
                }
            }
            binding.lytSittingFacingTokens.addView(
                chip,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply { marginEnd = 3 }
            )
        }
        // cleanZero keeps -0.0 degrees from printing with a minus sign.
        binding.tvSittingFacingDegrees.text = "向：%.1f   坐：%.1f   磁偏角：%.1f".format(
            Locale.ROOT,
            result.facingDegree.cleanZero(),
            result.sittingDegree.cleanZero(),
            declination
        )
    }

    fun isSittingFacingOpen(): Boolean {
        return ::binding.isInitialized && binding.btnLuoPanAlpha.isSelected
    }

    fun isLuoPanLocked(): Boolean {
        return ::binding.isInitialized && binding.btnLuoPanLock.isSelected
    }

    //更新地磁数据
    fun updateGeomagnetism(point: Point, altitude: Double) {
        // Does nothing unless the geomagnetism panel is open, so callers may call it on every
        // position update.
        if (!isGeomagnetismOpen()) return
        // Builds a new field calculation for each call from longitude, latitude and altitude.
        val helper = GeomagnetismUtil(point.longitude(), point.latitude(), altitude)
        binding.tvDeclination.text = "磁偏角：%.4f°".format(Locale.ROOT, helper.getDeclination())
        binding.tvInclination.text = "磁倾角：%.4f°".format(Locale.ROOT, helper.getInclination())
        binding.tvIntensity.text = "磁场强度：%.4fnT".format(Locale.ROOT, helper.getIntensity())
    }
    
    fun isGeomagnetismOpen(): Boolean {
        // Requires both the button to be selected and the panel to be visible.
        return ::binding.isInitialized && binding.btnLuoPanCiChang.isSelected && binding.lytGeomagnetism.visibility == View.VISIBLE
    }

    fun showGeomagnetismUnavailable() {
        binding.tvDeclination.text = "磁偏角：--"
        binding.tvInclination.text = "磁倾角：--"
        binding.tvIntensity.text = "磁场强度：--"
    }


    /**
     * All callbacks are skipped while this is null.
     */
    var luoPanControllerListener: LuoPanControllerListener? = null
    interface LuoPanControllerListener {
        fun onLuoPanScaleChange(size: Double)
        fun onLuoPanExit()
        fun onToggleCiPian(isOpen: Boolean)
        fun onToggleSittingFacing(isOpen: Boolean)
        fun onLuoPanTianXinDegreeChange(degree: Double)
        fun onLuoPanDeclinationChange(degrees: Float)
        fun onLuoPanTieDiChange(isTieDi: Boolean)
        fun onLuoPanLockChange(isLock: Boolean)  // 锁定切换
        fun onLuoPanFollowChange(isFollow: Boolean)  // 跟随切换
        fun onLuoPanImageChange()  // 图片切换
    }


    fun update2D3D(isMap2DShow: Boolean) {
        this.isMap2DShow = isMap2DShow
        // Only the 2D case changes state: it clears tie-di and stores isLuoPan2D = true. Switching
        // to 3D only records the flag.
        if (isMap2DShow) {
            binding.btnLuoPanTieDi.isSelected = false
            // Reads and rewrites the first stored MapSetInfo, so at least one row must exist.
            val set = ObjectBox.store.boxFor(MapSetInfo::class.java).all[0]
            set.isLuoPan2D = true
            ObjectBox.store.boxFor(MapSetInfo::class.java).put(set)
        }
    }

fun setTieDiProcessing(processing: Boolean) {
        // Disables the button while processing, which the click handler checks as well.
        binding.btnLuoPanTieDi.isEnabled = !processing
    }

    fun setTieDiEnabled(enabled: Boolean) {
        binding.btnLuoPanTieDi.isSelected = enabled
        val set = ObjectBox.store.boxFor(MapSetInfo::class.java).all[0]
        // Selecting tie-di means the luopan is not 2D, so the stored flag is the inverse of
        // enabled.
        set.isLuoPan2D = !enabled
        ObjectBox.store.boxFor(MapSetInfo::class.java).put(set)
    }


    /**
     * Returns whether the size changed; for example, 3.0 while already at 2.5 clamps to 2.5 and
     * returns false with no callback. The new size is stored only when saveLuoPanImageSize is
     * called.
     */
    fun updateLuoPanImageSize(size: Double): Boolean {
        val normalizedScale = size.coerceIn(MIN_LUO_PAN_SIZE, MAX_LUO_PAN_SIZE)
        if (normalizedScale == luoPanImageSize) return false
        luoPanImageSize = normalizedScale
        luoPanControllerListener?.onLuoPanScaleChange(normalizedScale)
        return true
    }

    fun saveLuoPanImageSize() {
        SharedPreferencesUtils.saveLuoPanImageSize(luoPanImageSize.toFloat())
    }

    private fun Float.cleanZero(): Float {
        // Float equality treats 0f and -0f as equal, so any zero comes back as positive zero.
        return if (this == -0f) 0f else this
    }

    companion object {
        const val MIN_LUO_PAN_SIZE = 0.25
        const val MAX_LUO_PAN_SIZE = 2.5
    }

}
