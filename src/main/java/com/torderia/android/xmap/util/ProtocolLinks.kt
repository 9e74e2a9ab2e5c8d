/*
 * TextView extension that shows prefix, 《用户服务协议》, connector, 《隐私政策》 and suffix as one string. Each
 * bracketed title becomes a ProtocolClickableSpan that opens its page in ContactWebViewActivity.
 */
package com.torderia.android.xmap.util

import android.app.Activity
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.widget.TextView

fun TextView.setUserAndPrivacyProtocolLinks(
    activity: Activity,
    prefix: String,
    connector: String = " 和 ",
    suffix: String = ""
) {
    val text = prefix + "《用户服务协议》" + connector + "《隐私政策》" + suffix
    val spannableString = SpannableString(text)
    // Span ranges come from indexOf, which finds the first occurrence of a title. The prefix must
    // not contain either title, or the span lands there instead. The lengths 8 and 6 are the
    // character counts of the titles, including the 《》 brackets.
    spannableString.setSpan(
        ProtocolClickableSpan(
            activity = activity,
            title = "用户服务协议",
            url = "http://mgr.example/user-agreement.html"
        ),
        text.indexOf("《用户服务协议》"),
        text.indexOf("《用户服务协议》") + 8,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    spannableString.setSpan(
        ProtocolClickableSpan(
            activity = activity,
            title = "隐私政策",
            url = "http://mgr.example/privacy.html"
        ),
        text.indexOf("《隐私政策》"),
        text.indexOf("《隐私政策》") + 6,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    this.text = spannableString
    // LinkMovementMethod routes taps to the spans. The transparent highlight color hides the tap
    // highlight on the pressed link.
    movementMethod = LinkMovementMethod.getInstance()
    highlightColor = Color.TRANSPARENT
}
