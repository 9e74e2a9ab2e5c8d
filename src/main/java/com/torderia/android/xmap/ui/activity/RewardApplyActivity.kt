/*
 * Runs a reward application screen: the launcher passes an upper amount, an input filter limits
 * the amount field, and the user must attach one image from the camera or the album before
 * applying. Picking goes through a bottom sheet whose camera and album callbacks set isCamera and
 * start resultLauncher; its callback then keeps only the chosen source's fields. On apply,
 * uploadImg builds a multipart part from cameraFile or from the album Uri's resolved path and
 * passes it, with the amount, to the view model. initObserver finishes the screen on success and
 * shows the message on error.
 */
package com.torderia.android.xmap.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.InputFilter
import android.text.Spanned

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider

import com.torderia.android.xmap.bean.request.RRewardApplyBean
import com.torderia.android.xmap.databinding.ActivityRewardApplyBinding
import com.torderia.android.xmap.event.ApplyEvent
import com.torderia.android.xmap.ui.dialog.showTip
import com.torderia.android.xmap.ui.view.ImageBottomSelector
import com.torderia.android.xmap.ui.viewmodel.RewardViewModel
import com.torderia.android.xmap.util.Constans
import com.torderia.android.xmap.util.FileHelper
import com.torderia.android.xmap.util.LogUtil
import com.torderia.android.xmap.util.PermissionUtil
import com.google.android.material.bottomsheet.BottomSheetDialog

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import org.greenrobot.eventbus.EventBus

class RewardApplyActivity : BaseDBActivity<RewardViewModel>() {

    lateinit var binding: ActivityRewardApplyBinding
    /**
     * Read from the launch extra in initView; a missing extra leaves 0.0, so the filter then only
     * allows zero.
     */
    private var mMaxAmount: Double = 0.0
    /**
     * The file the camera app writes into; it is uploaded directly when isCamera is true.
     */
    private var cameraFile: File? = null
    /**
     * Passed to the camera as EXTRA_OUTPUT and reused for the preview, since the camera result
     * carries no image data of its own here.
     */
    private var cameraImgUri: Uri? = null
    /**
     * Album selection; uploadImg turns it back into a file path through FileHelper.
     */
    private var imgUri: Uri? = null


    companion object {
        /**
         * The "maxAmount" key must match the one initView reads.
         */
        fun launch(activity: BaseActivity, maxAmount: Double) {
            val intent = Intent(activity, RewardApplyActivity::class.java)
            intent.putExtra("maxAmount", maxAmount)
            activity.startActivity(intent)
        }
    }


    /**
     * The binding is inflated before initView and initObserver because both use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardApplyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        initObserver()
    }

    /**图片回调结果*/
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LogUtil().e("相册回调Result：$result")
            // Only RESULT_OK changes the preview; the camera branch shows the stored cameraImgUri
            // rather than result.data.
            if (result.resultCode == Activity.RESULT_OK) {
                LogUtil().e("相册回调data：${result.data?.data}")
                // isCamera records the source of the last launch (or the album again after a
                // cancelled capture), so each branch clears the other source's fields and only one
                // image stays selectable.
                if (isCamera) {
                    imgUri = null
                    binding.ivUrl.setImageURI(cameraImgUri)
                    LogUtil().e("cameraImgUri：$cameraImgUri")
                    LogUtil().e("cameraFile：$cameraFile")
                } else {
                    cameraFile = null
                    cameraImgUri = null
                    binding.ivUrl.setImageURI(result.data?.data)
                    imgUri = result.data?.data
                }
            } else if (isCamera) {
                // The cancelled capture left only an empty file, so an album image still counts.
                isCamera = false
                cameraFile = null
                cameraImgUri = null
            }
        }

    private fun initView() {
        mMaxAmount = intent.getDoubleExtra("maxAmount", 0.0)
        binding.tvTotalAmount.text=mMaxAmount.toString()

        binding.btnBack.setOnClickListener {
            finish()
        }
        // Built after mMaxAmount is read, so the bound is the launched value; with a maximum of
        // 120, "12" can grow to "120" but not "121".
        binding.edtAmount.filters = arrayOf(InputFilterMinMax(0.0, mMaxAmount))
        binding.btnApply.setOnClickListener {
            val amount = binding.edtAmount.text.toString()
            // The 50 minimum is checked here and not in the filter, whose lower bound of 0 lets
            // partial entries such as "5" on the way to "50" be typed.
            if (amount.isEmpty() || amount.toDouble() < 50) {
                showTip("请输入提现金额,并且金额不能小于50元")
            } else {
                // True when the source that isCamera points to has no Uri yet.
                var flag = if (isCamera) {
                    cameraImgUri == null
                } else {
                    imgUri == null
                }
                if (flag) {
                    showTip("请上传图片")
                } else {
                    // Only the amount is filled in; the image travels as a separate multipart
                    // part.
                    uploadImg(RRewardApplyBean(amount, "", ""))
                }
            }

        }
        binding.ivUrl.setOnClickListener {
            imageDialog.show()
        }
    }

    /**上传图片*/
    private fun uploadImg(rRewardApplyBean: RRewardApplyBean) {
        // A camera file is used as is, while an album Uri must be resolved to a path; either
        // branch yields null on failure, which leads to the retry tip.
        val part = if (isCamera) {
            cameraFile?.let {
                MultipartBody.Part
                    .createFormData(
                        "file", it.name,
                        it.asRequestBody("multipart/form-data".toMediaTypeOrNull())
                    )
            }
        } else {
            var filePath = FileHelper.getFileAbsolutePath(this, imgUri)
            if (filePath != null) {
                MultipartBody.Part
                    .createFormData(
                        "file",
                        File(filePath).name,
                        File(filePath).asRequestBody(
                            "multipart/form-data".toMediaTypeOrNull()
                        )
                    )
            } else null
        }
        if (part != null) {
            // Loading stays visible until one of the two observers hides it.
            showLoading("", "加载中。。。", true, false)
            mViewModel.uploadFile(part, rRewardApplyBean)
        } else {
            showTip("数据异常请重试")
        }
    }


    /**限制输入金额在最小值与最大值之间，且最多两位小数*/
    class InputFilterMinMax(private var min: Double, private var max: Double) : InputFilter {

        override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Any parse failure falls through to returning "", which drops the keystroke.
            try {
                // A leading "." becomes "0." so that the text still parses as a number.
                if (source == "." && dest.toString().isEmpty()) {
                    return "0."
                }
                // Stops a second zero from producing "00".
                if (source == "0" && dest.toString() == "0") {
                    return ""
                }
                // The substring starts at the dot, so a length of 3 means two decimals are already
                // present; for "12.34" it is ".34" and the new character is rejected.
                if (dest.toString().contains(".")) {
                    //小数点后位数限制
                    val position = dest.toString().indexOf(".")
                    val lengthAfterPosition = dest.toString().substring(position)
                    if (lengthAfterPosition.length == 3) return ""
                }
                //当前数字
                val input = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString().toDouble()
                // Returning source keeps the edit; returning "" discards it.
                return if (isInRange(min, max, input)) source else ""
            } catch (e: Exception) {
            }
            return ""
        }

        /**
         * Accepts the bounds in either order.
         */
        private fun isInRange(a: Double, b: Double, c: Double): Boolean {
            return if (b > a) c in a..b else c in b..a
        }
    }

    private fun initObserver() {
        // On success, the posted ApplyEvent tells listeners elsewhere, and the screen closes.
        mViewModel.rewardApplyLiveData.observe(this) {
            showTip("申请成功")
            hideLoading()
            EventBus.getDefault().post(ApplyEvent(Constans.APPLY_SUCCESS))
            finish()
        }
        // Errors leave the screen open so the user can apply again.
        mViewModel.errorLiveData.observe(this) {
            hideLoading()
            showTip(it)
        }
    }

    /**是否为拍照获取的图片*/
    private var isCamera: Boolean = false

    /**选择图片的dialog相关*/
    private val dialogContentView: ImageBottomSelector by lazy { ImageBottomSelector(this) }
    /**
     * Created on the first tap on ivUrl, so the listener is wired once and reused.
     */
    private val imageDialog: BottomSheetDialog by lazy {
        val dialog = BottomSheetDialog(this)
        dialogContentView.setOnImageListener(object : ImageBottomSelector.OnImageListener {
            override fun close() {
                dialog.dismiss()
            }

            override fun toCamera() {

                // Nothing changes when the permission check returns false.
                if (PermissionUtil.requireCameraPermissions(this@RewardApplyActivity, true, binding.root)){
                    isCamera = true
                    // A single fixed file is deleted and recreated on each capture, so an earlier
                    // capture never remains as the result.
                    cameraFile =
                        File(
                            getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                            "last.jpg"
                        )
                    if (cameraFile?.exists() == true) {
                        cameraFile?.delete()
                    }

                    try {
                        cameraFile?.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    cameraImgUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (cameraFile != null){
                            FileProvider.getUriForFile(this@RewardApplyActivity,
                                "com.torderia.android.xmap" + ".fileprovider", cameraFile!!)
                        }else {
                            null
                        }

                    } else {
                        Uri.fromFile(cameraFile)
                    }

                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The camera writes the full image to this Uri instead of returning it.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImgUri)
                    resultLauncher.launch(intent)
                    dialog.dismiss()
                }
            }

            override fun toAlbum() {
                // Cleared before launch so the result callback takes the album branch.
                isCamera = false
                val albumIntent = Intent(Intent.ACTION_PICK, null)
                albumIntent.setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )

                resultLauncher.launch(albumIntent)
                dialog.dismiss()
            }
        })
        // The content view is attached after its listener is set, and the lazy block returns the
        // dialog.
        dialog.setContentView(dialogContentView)
        dialog
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
