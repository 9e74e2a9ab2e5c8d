/*
 * Shows a three-column grid of compass images grouped under category headers, with a close button
 * and a selection listener that is handed to the adapter. Each constructor inflates the binding,
 * builds the adapter over displayItems, configures the grid and then fills the list, so a new view
 * is populated at once. notifyLuoPanImgData rebuilds the whole list from the built-in catalog, a
 * fixed set of drawables and the custom records stored in ObjectBox. It is public, so callers can
 * rerun it to pick up changed records.
 */
package com.torderia.android.xmap.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.torderia.android.xmap.R
import com.torderia.android.xmap.databinding.ViewLuopanSelectorBinding
import com.torderia.android.xmap.ui.adapter.LuoPanSelectorAdapter
import com.torderia.android.xmap.ui.model.CompassCatalog
import com.torderia.android.xmap.ui.model.CompassCategory
import com.torderia.android.xmap.ui.model.CompassDisplayItem
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.vo.LuoPanImageInfo

class LuoPanSelector : LinearLayoutCompat {

    private val adapter: LuoPanSelectorAdapter
    /**
     * This field is never reassigned. notifyLuoPanImgData clears and refills it in place before
     * notifying the adapter.
     */
    private val displayItems: MutableList<CompassDisplayItem> = mutableListOf()
    /**
     * Stays null until setOnCloseListener is called, so a close click before that does nothing.
     */
    private var closeListener: (() -> Unit)? = null
    private val binding: ViewLuopanSelectorBinding

    /**
     * All three constructors run the same steps in the same order. The adapter must exist before
     * setUpRv, because the span lookup and the recycler setup read it. The list is filled last.
     */
    constructor(context: Context) : super(context) {
        binding = ViewLuopanSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = LuoPanSelectorAdapter(displayItems)
        setUpRv()
        notifyLuoPanImgData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = ViewLuopanSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = LuoPanSelectorAdapter(displayItems)
        setUpRv()
        notifyLuoPanImgData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = ViewLuopanSelectorBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = LuoPanSelectorAdapter(displayItems)
        setUpRv()
        notifyLuoPanImgData()
    }

    private fun setUpRv() {
        // 使用 GridLayoutManager 管理网格布局
        val layoutManager = GridLayoutManager(context, COLUMN_COUNT)

        // 设置 SpanSizeLookup 来定义每个 item 的占用列数
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With 3 columns, a row holds up to three compass or add cells. Any other view type
            // takes all 3 spans and sits on its own row.
            override fun getSpanSize(position: Int): Int {
                val viewType = adapter.getItemViewType(position)
                // 类型 2、3 的条目各占一格，其余条目占满一行
                return if (viewType == LuoPanSelectorAdapter.TYPE_COMPASS || viewType == LuoPanSelectorAdapter.TYPE_ADD) 1 else COLUMN_COUNT
            }
        }

        binding.rvLuoPan.layoutManager = layoutManager
        binding.rvLuoPan.adapter = adapter

        // 设置关闭按钮点击事件
        binding.btnCloseLuoPanSelector.setOnClickListener {
            closeListener?.invoke()
        }
    }

    fun setOnCloseListener(listener: () -> Unit) {
        closeListener = listener
    }

    /**
     * Only assigns the adapter's listener, replacing any earlier one; this view handles no
     * selection itself.
     */
    fun setLuoPanSelectListener(listener: LuoPanSelectorAdapter.LuoPanSelectListener) {
        adapter.luoPanSelectListener = listener
    }

    fun notifyLuoPanImgData() {
        // Loads every stored custom record on each call, and their order sets the numbering of the
        // custom names below.
        val customCompasses = ObjectBox.store.boxFor(LuoPanImageInfo::class.java).all
        // Clearing first makes repeated calls rebuild the sections instead of appending
        // duplicates.
        displayItems.clear()

        // TRANSPARENT 分组的内置罗盘与自定义罗盘放在同一分组
        addCategory(CompassCategory.TRANSPARENT) { items ->
            items.add(CompassDisplayItem.Add)
            // In the transparent group, the add cell comes first, then the built-ins sorted by
            // order, then the custom compasses.
            CompassCatalog.items
                .filter { it.category == CompassCategory.TRANSPARENT }
                .sortedBy { it.order }
                .forEach { compass ->
                    val name = compass.displayName
                    items.add(
                        CompassDisplayItem.Compass(
                            name,
                            LuoPanImageInfo().apply { imageInt = compass.drawableRes }
                        )
                    )
                }
            // Names are numbered from 1 by position, so two stored records become 自定义罗盘1 and
            // 自定义罗盘2. The stored record itself is used, not a new LuoPanImageInfo.
            customCompasses.forEachIndexed { index, info ->
                val name = "自定义罗盘${index + 1}"
                items.add(CompassDisplayItem.Compass(name, info))
            }
        }

        // 三元/三合/后天八卦罗盘
        listOf(
            CompassCategory.THREE_YUAN,
            CompassCategory.THREE_HE,
            CompassCategory.LATER_BAGUA
        ).forEach { category ->
            addCategory(category) { items ->
                CompassCatalog.items
                    .filter { it.category == category }
                    .sortedBy { it.order }
                    .forEach { compass ->
                        val name = compass.displayName
                        items.add(
                            CompassDisplayItem.Compass(
                                name,
                                LuoPanImageInfo().apply { imageInt = compass.drawableRes }
                            )
                        )
                    }
            }
        }

        // 其他：默认的 compass_0~18
        addCategory(CompassCategory.OTHER) { items ->
            listOf(
                R.drawable.compass_0,
                R.drawable.compass_1,
                R.drawable.compass_2,
                R.drawable.compass_3,
                R.drawable.compass_4,
                R.drawable.compass_5,
                R.drawable.compass_6,
                R.drawable.compass_7,
                R.drawable.compass_8,
                R.drawable.compass_9,
                R.drawable.compass_10,
                R.drawable.compass_11,
                R.drawable.compass_12,
                R.drawable.compass_13,
                R.drawable.compass_14,
                R.drawable.compass_15,
                R.drawable.compass_16,
                R.drawable.compass_17,
                R.drawable.compass_18
            ).forEachIndexed { index, drawable ->
                val displayName = String.format("%02d 罗盘", index + 1)
                // index is zero-based, so the first drawable is named 01 罗盘 and the last is named
                // 19 罗盘.
                items.add(
                    CompassDisplayItem.Compass(
                        displayName,
                        LuoPanImageInfo().apply { imageInt = drawable }
                    )
                )
            }
        }

        // Uses a whole-list refresh, because every section was rebuilt.
        adapter.notifyDataSetChanged()
    }

    /**
     * Appends the header and the divider, then lets contentBuilder append straight onto
     * displayItems. Each section's items therefore follow its own header, in call order.
     */
    private fun addCategory(
        category: CompassCategory,
        contentBuilder: (MutableList<CompassDisplayItem>) -> Unit
    ) {
        displayItems.add(CompassDisplayItem.Header(category))
        displayItems.add(CompassDisplayItem.Divider)
        contentBuilder(displayItems)
    }

    companion object {
        /**
         * Both the grid's span count and the full-row span size come from here, so header rows
         * keep spanning the whole width if this changes.
         */
        private const val COLUMN_COUNT = 3 // 网格列数
    }
}
