package com.torderia.android.xmap.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.torderia.android.xmap.bean.PoiSearchInfo
import com.torderia.android.xmap.databinding.FragmentSearchLocateBinding
import com.torderia.android.xmap.event.PoiSearchFocus
import com.torderia.android.xmap.ui.dialog.showTip

import org.greenrobot.eventbus.EventBus

/**
 * A simple [Fragment] subclass.
 * Use the [SearchLocateFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SearchLocateFragment : Fragment() {
  private var param2: String? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    val binding = FragmentSearchLocateBinding.inflate(inflater, container, false)
    // Latitude is checked before longitude. The first failing check shows a tip and stops without
    // posting.
    binding.btnSearch.setOnClickListener {
      val latText = binding.etSearchLat.text.toString()
      if (latText.isEmpty()) {
          showTip("请输入纬度")
          return@setOnClickListener
      } else {
        // Both bounds are inclusive: -90 and 90 pass; 90.5 and text that is no number, such as "-",
        // are rejected.
        val lat = latText.toDoubleOrNull()
        if (lat == null || lat<-90||lat>90) {
            showTip("请输入正确纬度，范围-90至90")
          return@setOnClickListener
        }
      }
      val lonText = binding.etSearchLon.text.toString()
      if (lonText.isEmpty()) {
        showTip("请输入经度")
        return@setOnClickListener
      } else {
        // Both bounds are inclusive: -180 and 180 pass; 180.5 and text that is no number are rejected.
        val lon = lonText.toDoubleOrNull()
        if (lon == null || lon<-180||lon>180) {
          showTip("请输入正确经度，范围-180至180")
          return@setOnClickListener
        }
      }
      // Posts the point before the hosting activity finishes, so a subscriber can focus the map on
      // it.
      EventBus.getDefault()
        .post(PoiSearchFocus(PoiSearchInfo(latText.toDouble(), lonText.toDouble())))
      activity?.finish()
    }
    return binding.root
  }

  override fun toString(): String {
    return "经纬度"
  }

  companion object {
    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment SearchLocateFragment.
     */
    @JvmStatic
    fun newInstance() =
      SearchLocateFragment()
  }
}
