/*
 * Shows a street-level view of a coordinate by loading a web page into a WebView. launch passes
 * longitude and latitude as extras. onCreate inflates the layout, and initView then configures the
 * WebView and fills the page URL from those two values.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.torderia.android.xmap.databinding.ActivityStreetViewActivityBinding
import com.torderia.android.xmap.util.Constans

class StreetViewActivity : BaseActivity() {
    companion object {
        /**
         * The extras use literal key strings that initView reads back, so the two places must
         * change together.
         */
        fun launch(activity: Activity, longitude: Double, latitude: Double) {
            val intent = Intent(activity, StreetViewActivity::class.java).apply {
                putExtra("longitude", longitude)
                putExtra("latitude", latitude)
            }
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityStreetViewActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStreetViewActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.run {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true
            settings.allowContentAccess = true
            settings.setGeolocationEnabled(true)
            // Pages are fetched fresh on every load instead of from the WebView cache.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE
            settings.builtInZoomControls = false//关闭内置缩放控件
        }
        // The URL template receives longitude first, then latitude. A missing extra gives 0.0 for
        // that coordinate.
        binding.webView.loadUrl(
            String.format(
                Constans.BAIDU_STREET_URL,
                intent.getDoubleExtra("longitude", 0.0),
                intent.getDoubleExtra("latitude", 0.0)
            )
        )
    }
}
