/*
 * Produces Bitmaps for map drawing. It loads a drawable resource as a bitmap, and it redraws a
 * bitmap onto a new ARGB_8888 canvas of the same size with an alpha, a rotation about its centre,
 * or both. The two redraw methods share one Paint, so each one sets the alpha before it draws.
 */
package com.torderia.android.xmap.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

object BitmapUtils {

    /**
     * Shared by both methods. bitmapAlpha sets its alpha, so bitmapRotate sets it back to opaque.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 根据资源id获取Bitmap对象
     *
     * @param context      上下文
     * @param resourceId   资源ID
     * @return Bitmap对象
     */
    fun bitmapFromDrawableRes(context: Context, @DrawableRes resourceId: Int): Bitmap? {
        return convertDrawableToBitmap(AppCompatResources.getDrawable(context, resourceId))
    }

    /**
     * 从Drawable中提取出Bitmap
     *
     * @param sourceDrawable Drawable对象
     * @return Bitmap对象
     */
    private fun convertDrawableToBitmap(sourceDrawable: Drawable?): Bitmap? {
        // 若源Drawable不存在则直接返回空
        if (sourceDrawable == null) {
            return null
        }

        // 判断源图片类型
        val bitmap: Bitmap?
        if (sourceDrawable is BitmapDrawable) {
            bitmap = sourceDrawable.bitmap
        } else {
            // 获取图片常量图片状态
            val constantState = sourceDrawable.constantState ?: return null
            // 新建返回Drawable副本对象（保留状态）
            val drawable = constantState.newDrawable().mutate()

            // 创建Bitmap对象
            bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888)

            // 绑定画布，并设置绘图范围
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)

            // 绘制图像
            drawable.draw(canvas)
        }

        return bitmap
    }

    /**
     * 改变图片的透明度（重绘）
     * 0透明-100不透明
     */
    fun bitmapAlpha(sourceImg: Bitmap, alpha: Double, rotate: Double = 0.0): Bitmap {
        val bitmap = Bitmap.createBitmap(sourceImg.width, sourceImg.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Maps the 0–100 scale onto 0–255; for example, alpha 50 gives 127.5, which is truncated
        // to 127.
        paint.alpha = (alpha * 0.01 * 255).toInt()

        // Rotates around the image centre, but the output keeps the source size, so rotated
        // corners that fall outside it are cut off.
        canvas.rotate(rotate.toFloat(), sourceImg.width / 2f, sourceImg.height / 2f)

        canvas.drawBitmap(sourceImg, 0f, 0f, paint)

        return bitmap
    }

    fun bitmapRotate(sourceImg: Bitmap, rotate: Double): Bitmap {
        val bitmap = Bitmap.createBitmap(sourceImg.width, sourceImg.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.rotate(rotate.toFloat(), sourceImg.width / 2f, sourceImg.height / 2f)
        paint.alpha = 255

        canvas.drawBitmap(sourceImg, 0f, 0f, paint)

        return bitmap
    }
}
