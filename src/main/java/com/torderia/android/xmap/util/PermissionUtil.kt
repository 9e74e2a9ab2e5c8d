/*
 * Checks, requests and explains runtime permissions for camera, storage and location on a
 * BaseActivity. Each check returns true when access is already available. Otherwise it either
 * calls ActivityCompat.requestPermissions with a BaseActivity request code, whose outcome arrives
 * in the activity's permission-result callback, or shows a snackbar. For location, a
 * permanently-denied flag lives in the permission_requests preferences file.
 * updateLocationDenialState writes that flag, isLocationPermanentlyDenied reads it, and
 * showLocationPurposeDialog reads it to choose its confirm label. requestLocationPermissions and
 * openAppPermissionSettings are the two follow-up actions available to a confirm callback.
 */
package com.torderia.android.xmap.util

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.torderia.android.xmap.ui.activity.BaseActivity
import com.google.android.material.snackbar.Snackbar

object PermissionUtil {
    /**
     * Returns true only if camera access is already granted. Otherwise it either starts the system
     * request, whose result arrives with REQ_PERM_CAMERA, or shows a snackbar on view, and returns
     * false in both cases.
     */
    fun requireCameraPermissions(
        activity: BaseActivity,
        requestIfNeeded: Boolean,
        view: View = activity.rootView
    ): Boolean {
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        if (requestIfNeeded) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.CAMERA),
                BaseActivity.REQ_PERM_CAMERA
            )
        } else {
            // The snackbar only informs the user; it has no action that opens settings.
            Snackbar.make(view, "请在系统设置中开启相机权限后再使用扫码功能", Snackbar.LENGTH_SHORT)
                .show()
        }
        return false
    }

    /**
     * Returns true when images may be saved: always from Android 10 on, below it only once
     * WRITE_EXTERNAL_STORAGE is granted. Otherwise it either starts the system request, whose
     * result arrives with REQ_PERM_EXTERNAL, or shows a snackbar on view, and returns false.
     */
    fun requireExternalPermissions(activity: BaseActivity, requestIfNeeded: Boolean, view: View): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ActivityCompat.checkSelfPermission(
                activity, Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            return true
        }
        if (requestIfNeeded) {
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                BaseActivity.REQ_PERM_EXTERNAL
            )
        } else {
            Snackbar.make(view, "请在系统设置中开启存储权限后再保存图片", Snackbar.LENGTH_SHORT).show()
        }
        return false
    }

    /**
     * Ignores both arguments and returns true, so calling it never starts a request or shows a
     * message.
     */
    fun requireLegacyWriteExternalStorage(activity: BaseActivity, requestIfNeeded: Boolean): Boolean {
        return true
    }

    /**
     * 定位权限："满足其一"语义。
     *
     * - 当且仅当 COARSE(粗略定位) 和 FINE(精确定位) 两个权限均未授权时返回 false；
     * - 只要任一授权即返回 true，不要求全部授权。
     */
    fun hasLocationPermission(activity: BaseActivity): Boolean {
        val coarseGranted = ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val fineGranted = ActivityCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        return coarseGranted || fineGranted
    }

    /**
     * 向用户说明定位权限的用途，并告知拒绝授权不影响地图浏览等其它功能。
     *
     * - 当权限已被记录为永久拒绝时，确认按钮文案改为"前往设置"，
     *   由调用方在回调中决定后续操作。
     */
    fun showLocationPurposeDialog(
        activity: BaseActivity,
        onNotNow: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // The flag is read once, when the dialog is built, so the label reflects the stored state
        // at that moment. Neither button requests permissions or opens settings itself; each only
        // runs its callback.
        val permanentlyDenied = isLocationPermanentlyDenied(activity)
        val dialog = AlertDialog.Builder(activity)
            .setTitle("位置权限使用说明")
            .setMessage(
                "为了在地图上显示您的当前位置并将地图移动到当前位置，需要使用精确位置信息。\n" +
                "仅在您主动点击定位功能时获取，定位完成后立即停止；拒绝授权不影响地图浏览及其他非定位功能。"
            )
            .setNegativeButton("暂不使用") { _, _ -> onNotNow() }
            .setPositiveButton(if (permanentlyDenied) "前往设置" else "允许并定位") { _, _ -> onConfirm() }
            .setCancelable(false)
            .create()
        // Together with setCancelable(false), this blocks dismissal by back press or an outside
        // touch, leaving the two buttons as the way to close the dialog.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 请求定位权限：仅申请粗略 + 精确两个权限（不申请 BACKGROUND_LOCATION）。
     */
    fun requestLocationPermissions(activity: BaseActivity) {
        // Both permissions go in one request under REQ_PERM_LOCATION. hasLocationPermission
        // accepts either one being granted.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            ),
            BaseActivity.REQ_PERM_LOCATION
        )
    }

    /**
     * 引导用户前往系统应用设置页开启权限。
     */
    fun openAppPermissionSettings(activity: BaseActivity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package-scheme URI built from this app's packageName selects which app's details
        // page the settings screen opens.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * These preference keys live in their own file, separate from the other preference stores.
     * Within this object KEY_LOCATION_REQUESTED is only ever removed, never written.
     */
    private const val PREF_PERMISSION_REQUESTS = "permission_requests"
    private const val KEY_LOCATION_PERMANENTLY_DENIED = "location_permanently_denied"
    private const val KEY_LOCATION_REQUESTED = "location_requested"

    /**
     * 判断位置权限是否已被记录为永久拒绝（读取 SharedPreferences 中保存的标记）。
     */
    fun isLocationPermanentlyDenied(activity: BaseActivity): Boolean {
        // Defaults to false when no denial has been recorded yet.
        return activity.getSharedPreferences(PREF_PERMISSION_REQUESTS, Context.MODE_PRIVATE)
            .getBoolean(KEY_LOCATION_PERMANENTLY_DENIED, false)
    }

    /**
     * 保存定位权限的永久拒绝状态，并清除旧的"曾发起请求"标记。
     */
    fun updateLocationDenialState(activity: BaseActivity, permanentlyDenied: Boolean) {
        // The removal and the write share one edit, so they are applied together. apply persists
        // to disk asynchronously, but later reads in the same process already see the new value.
        activity.getSharedPreferences(PREF_PERMISSION_REQUESTS, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_LOCATION_REQUESTED)
            .putBoolean(KEY_LOCATION_PERMANENTLY_DENIED, permanentlyDenied)
            .apply()
    }
}
