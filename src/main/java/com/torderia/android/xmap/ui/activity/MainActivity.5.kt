package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.torderia.android.xmap.databinding.ActivityMainBinding
import com.torderia.android.xmap.http.HttpManager
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.model.CompassCatalog
import com.torderia.android.xmap.util.MembershipUtils
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SharedPreferencesUtils
import com.torderia.android.xmap.vo.LuoPanImageInfo
import com.torderia.android.xmap.vo.MapSetInfo
import com.mapbox.geojson.Point
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    companion object {
        val TAG: String = MainActivity::class.java.simpleName
        var lastLocation: Point? = null

        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    private lateinit var binding: ActivityMainBinding

    private var louPanImageInfo: LuoPanImageInfo? = null

    private var compassDialogCreated = false

    private var mapSetInfo: MapSetInfo? = null

    private var compassEntryLaunchInProgress = false
    private var compassMembershipVerified = false
    private var compassMembershipRefreshInFlight = false
    // Callbacks waiting for the running membership refresh: (available, confirmed)
    private val pendingCompassAccessChecks = mutableListOf<(Boolean, Boolean) -> Unit>()
    private val compassMembershipHandler = Handler(Looper.getMainLooper())
    private val compassMembershipExpiryRunnable = Runnable {
        compassMembershipVerified = false
        ensureAllowedCompass()
    }

    private fun isLoggedIn(): Boolean {
        val token = SharedPreferencesUtils.getToken()
        return SharedPreferencesUtils.getLastAccount().isNotBlank() && token.isNotBlank() && token != "s"
    }

    private fun isCompassVipAvailable(): Boolean {
        // Access needs login, a confirmed server check in this activity, and an active local
        // membership.
        return isLoggedIn() && compassMembershipVerified && MembershipUtils.isMembershipActive()
    }

    private fun openCompassSelector() {
        // This guards against repeated taps while an entry attempt is pending. It is cleared only
        // where the code below resets it.
        if (compassEntryLaunchInProgress) return
        compassEntryLaunchInProgress = true

        if (!isLoggedIn()) {
            LoginActivity.launch(this)
            return
        }

        refreshCompassMembership { available, confirmed ->
            if (available) {
                getLuopanSelectDialog().show()
                compassEntryLaunchInProgress = false
            } else if (confirmed) {
                showTip(this, "会员已到期，请开通会员后使用")
                MemberCenterActivity.launch(this)
            } else {
                showTip(this, "无法确认会员状态，请稍后重试")
                compassEntryLaunchInProgress = false
            }
        }
    }

    private fun refreshCompassMembership(onComplete: (Boolean, Boolean) -> Unit = { _, _ -> }) {
        // The callback is queued before the in-flight check, so callers arriving during a running
        // refresh get that refresh's result instead of starting another request.
        pendingCompassAccessChecks += onComplete
        if (compassMembershipRefreshInFlight) return

        // When logged out, pending callers get (false, true) without a network request.
        if (!isLoggedIn()) {
            compassMembershipVerified = false
            ensureAllowedCompass()
            finishCompassMembershipRefresh(available = false, confirmed = true)
            return
        }

        compassMembershipRefreshInFlight = true
        val token = SharedPreferencesUtils.getToken()
        lifecycleScope.launch {
            runCatching {
                HttpManager().memberInfo(this@MainActivity, token)
            }.onSuccess {
                val isMemberDisabled = it.memberDisabled
                if (isMemberDisabled) {
                    MembershipUtils.clearLocalAuthorization()
                } else {
                    MembershipUtils.saveMemberInfo(it)
                }
                compassMembershipVerified = !isMemberDisabled
                if (isMemberDisabled) {
                    ensureAllowedCompass()
                } else {
                    restoreSavedCompassIfAllowed()
                }
                finishCompassMembershipRefresh(available = !isMemberDisabled, confirmed = true)
            }.onFailure {
                Log.w(TAG, "Failed to refresh compass membership status", it)
                compassMembershipVerified = false
                ensureAllowedCompass()
                finishCompassMembershipRefresh(available = false, confirmed = false)
            }
        }
    }

    private fun finishCompassMembershipRefresh(available: Boolean, confirmed: Boolean) {
        compassMembershipRefreshInFlight = false
        // The list is copied and cleared before any callback runs. A callback that starts a new
        // refresh then queues for the next round and is not dropped or iterated mid-change.
        val callbacks = pendingCompassAccessChecks.toList()
        pendingCompassAccessChecks.clear()
        callbacks.forEach { it(available, confirmed) }
    }

    private fun scheduleCompassMembershipExpiry(expiryMillis: Long?) {
        // Any earlier expiry is removed first, so at most one expiry stays pending.
        compassMembershipHandler.removeCallbacks(compassMembershipExpiryRunnable)
        if (expiryMillis != null && expiryMillis > System.currentTimeMillis()) {
            // The clock moves between the check and the subtraction, so the delay is kept at least
            // 1 ms. For example, an expiry 5000 ms ahead gives a delay of about 5000 ms.
            val delay = (expiryMillis - System.currentTimeMillis()).coerceAtLeast(1L)
            compassMembershipHandler.postDelayed(compassMembershipExpiryRunnable, delay)
        }
    }

    private fun whiteCompassInfo(): LuoPanImageInfo {
        return LuoPanImageInfo().apply {
            imageInt = getDefaultCompassResource()
        }
    }

    private fun applyDefaultCompass() {
        louPanImageInfo = whiteCompassInfo()
        SharedPreferencesUtils.clearLuoPanSelection()
        // The selection is reset even before the binding exists. Only the view update waits for
        // inflation.
        if (!::binding.isInitialized) return
        binding.vLuoPan2DView.setImageResource(getDefaultCompassResource())
        if (mapSetInfo != null) {
            updateLuoPanImage()
        }
    }

    private fun ensureAllowedCompass() {
        applyDefaultCompass()
        // The dialog is only asked for when it was created before.
        if (compassDialogCreated && getLuopanSelectDialog().isShowing) {
            getLuopanSelectDialog().dismiss()
        }
    }

    private fun restoreSavedCompassIfAllowed() {
        if (!isCompassVipAvailable()) return

        val savedCustomId = SharedPreferencesUtils.getLuoPanSelectionCustomId()
        val savedName = SharedPreferencesUtils.getLuoPanSelectionResourceName()
        val savedImageInt = SharedPreferencesUtils.getLuoPanSelectionImageInt()

        // The stored selection is tried in this order: custom entry id, resource entry name, then
        // raw drawable id.
        val restoredInfo = if (savedCustomId != 0L) {
            runCatching {
                ObjectBox.store.boxFor(LuoPanImageInfo::class.java).get(savedCustomId)?.takeIf { it.isCustom }
            }.getOrNull()
        } else (
            if (savedName.isNotBlank()) {
                CompassCatalog.items.firstOrNull {
                    runCatching { resources.getResourceEntryName(it.drawableRes) == savedName }.getOrDefault(false)
                }
            } else {
                // Raw resource ids can differ between builds but entry names do not. When an old
                // id still matches, its name is saved so later restores go through the name.
                val matched = CompassCatalog.items.firstOrNull { it.drawableRes == savedImageInt }
                if (matched != null) {
                    runCatching { resources.getResourceEntryName(matched.drawableRes) }
                        .getOrNull()
                        ?.takeIf { it.isNotBlank() }
                        ?.let { SharedPreferencesUtils.saveLuoPanSelection(it) }
                }
                matched
            }
            )?.takeIf { item ->
                isValidCompassResource(item.drawableRes)
            }?.let {
                LuoPanImageInfo().apply {
                    imageInt = it.drawableRes
                }
            }

        if (restoredInfo != null) {
            louPanImageInfo = restoredInfo
            if (::binding.isInitialized && mapSetInfo != null) {
                updateLuoPanImage()
            }
        } else if (savedName.isNotBlank() || savedImageInt != 0 || savedCustomId != 0L) {
            applyDefaultCompass()
        }
    }

    /**
     * A missing id or an unloadable drawable throws, and that counts as invalid.
     */
    private fun isValidCompassResource(resourceId: Int): Boolean {
        return runCatching {
            val resourceType = resources.getResourceTypeName(resourceId)
            (resourceType == "drawable" || resourceType == "mipmap") &&
                resources.getDrawable(resourceId, theme) != null
        }.getOrDefault(false)
    }

}
