/*
 * A clickable text span that opens url under title in ContactWebViewActivity. The span is drawn in
 * a fixed orange without an underline.
 */
package com.torderia.android.xmap.util

import android.app.Activity
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.torderia.android.xmap.ui.activity.ContactWebViewActivity

internal class ProtocolClickableSpan(
    private val activity: Activity,
    private val title: String,
    private val url: String
) : ClickableSpan() {
    /**
     * Taps only reach this span when its TextView uses LinkMovementMethod, as
     * setUserAndPrivacyProtocolLinks sets.
     */
    override fun onClick(widget: View) {
        ContactWebViewActivity.launch(
            activity,
            url,
            title
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#F29A2E")
        // Replaces the default link styling, which would otherwise underline the text.
        ds.isUnderlineText = false
    }
}
