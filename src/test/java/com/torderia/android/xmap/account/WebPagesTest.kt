/*
 * Opens each in-app web page straight from an intent and checks that it loads the given URL in its
 * WebView and shows the given title. The two screens read different extras: ContactWebViewActivity
 * takes "url" and WebViewActivity takes "openUrl", while both take "title". Neither page contacts
 * the backend, so this class does not extend AccountTestBase.
 */
package com.torderia.android.xmap.account

import android.content.Intent
import com.torderia.android.xmap.XMapTestRunner
import com.torderia.android.xmap.databinding.ActivityWebviewBinding
import com.torderia.android.xmap.databinding.ActivityWebviewContactBinding
import com.torderia.android.xmap.ui.activity.ContactWebViewActivity
import com.torderia.android.xmap.ui.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The in-app web pages load the URL and show the title they are given; back closes them. */
@RunWith(XMapTestRunner::class)
class WebPagesTest {

    @Test
    fun bothWebPagesLoadTheirUrlUnderTheirTitle() {
        val app = RuntimeEnvironment.getApplication()
        val contactIntent = Intent(app, ContactWebViewActivity::class.java)
            .putExtra("url", "http://pages.example/privacy.html").putExtra("title", "隐私政策")
        val contact = Robolectric.buildActivity(ContactWebViewActivity::class.java, contactIntent).setup().get()
        val contactBinding = ActivityWebviewContactBinding.bind(contact.rootView)
        // lastLoadedUrl on Robolectric's WebView shadow records the loadUrl call; no page is
        // fetched.
        assertEquals("http://pages.example/privacy.html", shadowOf(contactBinding.webView).lastLoadedUrl)
        assertEquals("隐私政策", contactBinding.tvTitle.text.toString())
        // Back finishes the contact page.
        contactBinding.btnBack.performClick()
        assertTrue(contact.isFinishing)

        // Same checks for WebViewActivity, with its URL under openUrl and its title in a
        // differently named view.
        val pageIntent = Intent(app, WebViewActivity::class.java)
            .putExtra("openUrl", "http://pages.example/help.html").putExtra("title", "帮助")
        val page = Robolectric.buildActivity(WebViewActivity::class.java, pageIntent).setup().get()
        val pageBinding = ActivityWebviewBinding.bind(page.rootView)
        assertEquals("http://pages.example/help.html", shadowOf(pageBinding.webView).lastLoadedUrl)
        assertEquals("帮助", pageBinding.tvToolbarTitle.text.toString())
        // Back finishes this page too.
        pageBinding.btnBack.performClick()
        assertTrue(page.isFinishing)
    }
}
