/*
 * Shows a page in a WebView with a back button and a title bar. launch puts the URL and title into
 * the intent, and initView reads them back under the same keys, falling back to the default title.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings

import com.torderia.android.xmap.databinding.ActivityWebviewContactBinding

class ContactWebViewActivity: BaseActivity() {
    private lateinit var binding: ActivityWebviewContactBinding
    companion object {
        private const val EXTRA_URL = "url"
        private const val EXTRA_TITLE = "title"
        private const val DEFAULT_TITLE = "联系我们"

        fun launch(activity: Activity, url: String, title: String = DEFAULT_TITLE) {
            val intent = Intent(activity, ContactWebViewActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            activity.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.btnBack.setOnClickListener { finish() }
        binding.tvTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: DEFAULT_TITLE
        binding.webView.settings.javaScriptEnabled = true
        // Turns on JavaScript, DOM storage and geolocation and bypasses the cache, so each visit
        // fetches the page from the network.
        with(binding.webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true
            allowContentAccess = true
            setGeolocationEnabled(true)
            cacheMode = WebSettings.LOAD_NO_CACHE
            builtInZoomControls = false
        }
        // Throws if the activity is started without the url extra, which launch always sets.
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL)!!)
    }
}
