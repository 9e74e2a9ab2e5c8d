/*
 * Opens a URL inside an in-app WebView under a toolbar title. launch passes the URL and title as
 * the "openUrl" and "title" extras. initView reads them, turns on JavaScript, DOM storage,
 * databases, content access and geolocation, disables the cache and built-in zoom, and then loads
 * the page. The back button finishes the activity, and onDestroy destroys the WebView.
 */
package com.torderia.android.xmap.ui.activity

import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import com.torderia.android.xmap.databinding.ActivityWebviewBinding
import com.torderia.android.xmap.util.LogUtil

class WebViewActivity : BaseActivity() {
    private lateinit var binding: ActivityWebviewBinding
    private var webView: WebView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initView()
    }

    private fun initView() {
        binding.tvToolbarTitle.text = intent.getStringExtra("title")
        LogUtil().e("openUrl:", intent.getStringExtra("openUrl"))
        val openUrl = intent.getStringExtra("openUrl")
        val webSettings = binding.webView.settings
        binding.webView.settings.setJavaScriptEnabled(true)
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true
        webSettings.allowContentAccess = true
        webSettings.setGeolocationEnabled(true)
        // Every load is fetched from the network instead of the WebView cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.setBuiltInZoomControls(false)
        // Starting the activity without an "openUrl" extra makes the !! throw
        // NullPointerException; launch always sets it because its openUrl parameter is non-null.
        binding.webView.loadUrl(openUrl!!)

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the WebView is released once the activity is torn down.
        binding.webView.destroy()
    }

    companion object {
        fun launch(
            activity: BaseActivity,
            openUrl: String,
            title: String,
        ) {

            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("openUrl", openUrl)
            intent.putExtra("title", title)
            activity.startActivity(intent)
        }
    }
}
