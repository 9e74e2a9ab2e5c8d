/*
 * Screen for creating or editing a custom map source. It fills its form from an optional
 * serialized MapSourceInfo and validates the name and address. It then writes the record to the
 * ObjectBox store and posts a MapSourceInfoChange event before closing. The edit variant of launch
 * passes the record under the "editInfo" extra that initView reads back, so both must use the same
 * key.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ActivityAddLayerBinding
import com.torderia.android.xmap.event.MapSourceInfoChange
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.MapSourceInfo

import java.util.Locale

import org.greenrobot.eventbus.EventBus

class AddLayerActivity : BaseActivity() {
    private lateinit var binding: ActivityAddLayerBinding
    /**
     * Starts as a fresh record and is replaced by the incoming one when editing, so the click
     * handler writes whichever record applies through one put call.
     */
    private var editInfo = MapSourceInfo()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddLayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initEvent()
    }

    private fun initView() {
        val serializableExtra = intent.getSerializableExtra("editInfo")
        if (serializableExtra != null) {
            editInfo = serializableExtra as MapSourceInfo
            binding.etLayerName.setText(editInfo.name)
            binding.etLayerAddress.setText(editInfo.url)
            // Any value other than "history", including "layer", selects the map-layer option.
            // This runs before initEvent attaches the check listener, so selecting a radio here
            // does not trigger the hint change.
            if (editInfo.type == "history") {
                binding.rbHistoryLayer.isChecked = true
            } else {
                binding.rbMapLayer.isChecked = true
            }
        }
    }

    private fun initEvent() {
        binding.btnBack.setOnClickListener { finish() }
        binding.btnCancel.setOnClickListener { finish() }
        // Only adjusts the address hints; the stored type is read from rbMapLayer when Add is
        // pressed.
        binding.rgLayerType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rbHistoryLayer -> {
                    binding.etLayerAddress.hint = "请输入历史图源地址"
                    binding.tvLayerAddressExplain.hint = "请输入历史图源地址，如：http://xxxx.xx.com"
                }
                R.id.rbMapLayer -> {
                    binding.etLayerAddress.setHint(R.string.map_layer_tip_normal)
                    binding.tvLayerAddressExplain.setHint(R.string.layer_address_explain)
                }
            }
        }
        binding.btnAdd.setOnClickListener {
            val name = binding.etLayerName.text.toString().trim()
            if (name.isEmpty()) {
                showTip("请输入图源名称")
                return@setOnClickListener
            }
            val address = binding.etLayerAddress.text.toString().trim()
            if (address.isEmpty()) {
                showTip("请输入图源地址")
                return@setOnClickListener
            }
            // If neither radio is checked this also yields "history", since only rbMapLayer is
            // tested.
            val type = if (binding.rbMapLayer.isChecked) "layer" else "history"
            val box = ObjectBox.store.boxFor(MapSourceInfo::class.java)
            editInfo.apply {
                // The name is re-read and lower-cased before storing. For example, " My Map " is
                // validated as "My Map" and saved as "my map".
                this.name = binding.etLayerName.text.toString().trim().lowercase(Locale.ROOT)
                this.url = binding.etLayerAddress.text.toString().trim()
                // Every saved record, new or edited, goes into the custom group.
                this.group = Constans.MAP_SOURCE_GROUP_CUSTOM
                this.type = type
            }
            box.put(editInfo)
            // Posted after the put, so the event carries the record as just stored.
            EventBus.getDefault().post(MapSourceInfoChange(editInfo))
            finish()
        }
    }

    companion object {

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AddLayerActivity::class.java))
        }

        /**
         * MapSourceInfo must be Serializable, since initView reads it back with
         * getSerializableExtra and a cast.
         */
        fun launch(activity: Activity, editInfo: MapSourceInfo) {
            val intent = Intent(activity, AddLayerActivity::class.java)
            intent.putExtra("editInfo", editInfo)
            activity.startActivity(intent)
        }
    }
}
