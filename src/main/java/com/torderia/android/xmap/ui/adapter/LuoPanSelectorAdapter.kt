/*
 * Renders a mixed list of category headers, dividers, compass images and one "add" tile, choosing
 * a layout per item kind and sending add, delete and select taps to an optional listener.
 * getItemViewType, onCreateViewHolder and onBindViewHolder must agree: bind casts each holder to
 * the class that the item's type created. Add and compass items share one holder class, so every
 * bind fully resets the image views it touches. Compass images come either from stored bytes
 * (custom entries) or from a drawable resource id (built-in ones).
 */
package com.torderia.android.xmap.ui.adapter

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ViewItemLuoPanCategoryBinding
import com.torderia.android.xmap.databinding.ViewItemLuoPanDividerBinding
import com.torderia.android.xmap.databinding.ViewItemLuoPanImgBinding
import com.torderia.android.xmap.ui.model.CompassDisplayItem
import com.torderia.android.xmap.vo.LuoPanImageInfo

class LuoPanSelectorAdapter(
    private val values: List<CompassDisplayItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are the view type ids; TYPE_COMPASS and TYPE_ADD inflate the same layout.
     */
    companion object {
        const val TYPE_HEADER = 0
        const val TYPE_DIVIDER = 1
        const val TYPE_COMPASS = 2
        const val TYPE_ADD = 3
    }


    var luoPanSelectListener: LuoPanSelectListener? = null

    interface LuoPanSelectListener {
        fun onAdd()
        fun onDel(imageInfo: LuoPanImageInfo, position: Int)
        fun onSelect(imageInfo: LuoPanImageInfo)
    }

    override fun getItemViewType(position: Int): Int {
        // Header is matched by type, while Divider and Add are compared by equality as single
        // objects. Anything else falls to TYPE_COMPASS, so onBindViewHolder must treat it as a
        // Compass.
        return when (values[position]) {
            is CompassDisplayItem.Header -> TYPE_HEADER
            CompassDisplayItem.Divider -> TYPE_DIVIDER
            CompassDisplayItem.Add -> TYPE_ADD
            else -> TYPE_COMPASS
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // An id not listed here throws IllegalStateException through error().
        return when (viewType) {
            TYPE_HEADER -> HeaderHolder(ViewItemLuoPanCategoryBinding.inflate(inflater, parent, false))
            TYPE_DIVIDER -> DividerHolder(ViewItemLuoPanDividerBinding.inflate(inflater, parent, false))
            // The "add" entry reuses the compass item layout
            TYPE_COMPASS, TYPE_ADD -> CompassHolder(ViewItemLuoPanImgBinding.inflate(inflater, parent, false))
            else -> error("unknown view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because the type mapping above gave this position that holder
        // class; for example, Add gave TYPE_ADD, which built a CompassHolder.
        when (val item = values[position]) {
            is CompassDisplayItem.Header -> (holder as HeaderHolder).bind(item)
            is CompassDisplayItem.Compass -> (holder as CompassHolder).bind(item)
            CompassDisplayItem.Add -> (holder as CompassHolder).bindAdd()
            // Dividers have a fixed layout with nothing to bind.
            CompassDisplayItem.Divider -> Unit
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Not inner, because headers fire no listener callbacks.
     */
    private class HeaderHolder(
        private val binding: ViewItemLuoPanCategoryBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CompassDisplayItem.Header) {
            binding.tvCategory.text = item.category.title
            // Muted categories are drawn at 45% opacity, and others at full opacity.
            binding.tvCategory.alpha = if (item.category.muted) 0.45f else 1f
        }
    }

    private class DividerHolder(
        binding: ViewItemLuoPanDividerBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Inner, so its click handlers can reach the adapter's luoPanSelectListener.
     */
    private inner class CompassHolder(
        private val binding: ViewItemLuoPanImgBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CompassDisplayItem.Compass) {
            val imageInfo = item.imageInfo
            // These resets clear tint, filter, alpha and visibility left by whichever item last
            // used this recycled holder, including the add tile.
            binding.ivLuoPan.setImageDrawable(null)
            binding.ivLuoPan.imageTintList = null
            binding.ivLuoPan.clearColorFilter()
            binding.ivLuoPan.alpha = 1f
            binding.ivLuoPan.visibility = View.VISIBLE
            binding.ivAddCustomLouPan.setImageDrawable(null)
            binding.ivAddCustomLouPan.imageTintList = null
            binding.ivAddCustomLouPan.clearColorFilter()
            binding.ivAddCustomLouPan.visibility = View.GONE
            binding.tvLuoPanName.text = item.title

            // Custom entries decode their stored bytes into a bitmap on every bind; the length is
            // 0 when the bytes are null.
            if (imageInfo.isCustom) {
                binding.ivLuoPan.setImageBitmap(
                    BitmapFactory.decodeByteArray(
                        imageInfo.imageByte,
                        0,
                        imageInfo.imageByte?.size ?: 0
                    )
                )
                binding.tvDelCustomLuoPan.visibility = View.VISIBLE
                binding.tvDelCustomLuoPan.setOnClickListener {
                    // The position is read when the tap happens, not at bind time, so it reflects
                    // later shifts; RecyclerView reports NO_POSITION if the holder is no longer
                    // bound.
                    luoPanSelectListener?.onDel(imageInfo, bindingAdapterPosition)
                }
            } else {
                binding.ivLuoPan.setImageResource(imageInfo.imageInt)
                binding.tvDelCustomLuoPan.visibility = View.GONE
                // Removing the listener stops a holder recycled from a custom entry from still
                // firing delete.
                binding.tvDelCustomLuoPan.setOnClickListener(null)
            }

            // Replacing the root listener on every bind overrides the onAdd handler a recycled add
            // tile may have left.
            binding.root.setOnClickListener {
                luoPanSelectListener?.onSelect(imageInfo)
            }
        }

        fun bindAdd() {
            // The reset is shorter than in bind: the delete label is only hidden, and its old
            // listener stays attached.
            binding.ivLuoPan.setImageDrawable(null)
            binding.ivLuoPan.imageTintList = null
            binding.ivLuoPan.clearColorFilter()
            binding.ivLuoPan.alpha = 1f
            binding.ivLuoPan.visibility = View.VISIBLE
            binding.ivLuoPan.setImageResource(R.drawable.ic_luopan_add_image)
            binding.ivAddCustomLouPan.setImageDrawable(null)
            binding.ivAddCustomLouPan.visibility = View.GONE
            binding.tvDelCustomLuoPan.visibility = View.GONE
            binding.tvLuoPanName.text = "自定义罗盘"
            // The add tile's tap only asks the listener to start adding, and passes no item or
            // position.
            binding.root.setOnClickListener {
                luoPanSelectListener?.onAdd()
            }
        }
    }
}
