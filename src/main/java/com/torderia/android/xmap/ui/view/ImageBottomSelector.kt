/*
 * Inflates the image-source sheet and forwards each of its three taps to a single listener.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import com.torderia.android.xmap.databinding.ViewImageBottomSelectorBinding

/**
 * Sheet that asks where an image comes from: the camera or the album. The listener does the work.
 */
class ImageBottomSelector(context: Context) : LinearLayoutCompat(context) {
    private val binding = ViewImageBottomSelectorBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Null until setOnImageListener runs; because of the safe calls, taps before that do nothing.
     */
    private var onImageListener: OnImageListener? = null

    init {
        binding.vClose.setOnClickListener { onImageListener?.close() }
        binding.toCamera.setOnClickListener { onImageListener?.toCamera() }
        binding.toAlbum.setOnClickListener { onImageListener?.toAlbum() }
    }

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun setOnImageListener(listener: OnImageListener) {
        onImageListener = listener
    }

    interface OnImageListener {
        fun close()
        fun toCamera()
        fun toAlbum()
    }
}
