/*
 * Shows a history map in a WebView page. The history URL and the longitude, latitude and zoom
 * passed to launch are encoded into that page's query string. The zoom and locate buttons then
 * call JavaScript functions on bridgeObject in the loaded page, so they only work once the page
 * defines that object. Start the screen through launch so that the extras read in initView are
 * present.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import com.torderia.android.xmap.databinding.ActivityHistoryMapBinding
import java.net.URLEncoder

class HistoryMapActivity : BaseActivity() {

    private lateinit var binding: ActivityHistoryMapBinding

    companion object {
        /**
         * The extra keys used here must match the ones initView reads.
         */
        fun launch(activity: Activity, historyUrl: String, longitude: Double, latitude: Double, zoom: Double) {
            val intent = Intent(activity, HistoryMapActivity::class.java)
            intent.putExtra("historyUrl", historyUrl)
            intent.putExtra("longitude", longitude)
            intent.putExtra("latitude", latitude)
            intent.putExtra("zoom", zoom)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryMapBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener {
            finish()
        }
        val webSettings = binding.webView.settings
        binding.webView.settings.javaScriptEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.allowContentAccess = true
        webSettings.setGeolocationEnabled(true)
        // With LOAD_NO_CACHE, each opening fetches the page fresh instead of reusing a cached
        // copy.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.builtInZoomControls = false
        val url = intent.getStringExtra("historyUrl")
        // Percent-encoding keeps the history URL's own ?, & and = from splitting the outer query.
        // For example, "a?b=1" becomes "a%3Fb%3D1".
        val encodeUrl = URLEncoder.encode(url, "UTF-8")
        // A missing coordinate or zoom extra defaults to 0.0, which is then sent to the page as
        // is.
        val x = intent.getDoubleExtra("longitude", 0.0)
        val y = intent.getDoubleExtra("latitude", 0.0)
        val z = intent.getDoubleExtra("zoom", 0.0)
        binding.webView.loadUrl("https://xmap.example/history/map.html?historyUrl=$encodeUrl&x=$x&y=$y&z=$z")

        binding.zoomOut.setOnClickListener {
            binding.webView.loadUrl("javascript:bridgeObject.zoomOut()")
        }
        binding.zoomIn.setOnClickListener {
            binding.webView.loadUrl("javascript:bridgeObject.zoomIn()")
        }
        binding.locateMap.setOnClickListener {
            // If there is no last location, the tap does nothing.
            MainActivity.lastLocation?.let {
                binding.webView.loadUrl("javascript:bridgeObject.moveCenter(${it.longitude()},${it.latitude()})")
            }
        }
    }
}
