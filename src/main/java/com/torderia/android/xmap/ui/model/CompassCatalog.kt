/*
 * Defines the fixed list of built-in compass faces shown by the app, each tied to a drawable
 * resource and a category. The list holds 29 entries grouped by category: 14 transparent, 7
 * three-yuan, 3-he has 2, and 6 later-bagua. No entry uses the OTHER category. The catalog is a
 * Kotlin object, so the list is built once on first access and shared by every caller.
 */
package com.torderia.android.xmap.ui.model

import com.torderia.android.xmap.R

/**
 * The order field restarts at 1 inside each category, so it only ranks entries within one category
 * and should be sorted together with the category. Drawable numbers do not follow order:
 * transparent_02 has order 1 and transparent_01 has order 2. When adding an entry, give it the
 * next order value in its own category rather than a global position.
 */
object CompassCatalog {

    // 内置罗盘目录
    val items = listOf(
        // 透明罗盘（14个）
        BuiltInCompass(R.drawable.compass_transparent_02, "黄底", CompassCategory.TRANSPARENT, 1),
        BuiltInCompass(R.drawable.compass_transparent_01, "白底", CompassCategory.TRANSPARENT, 2),
        BuiltInCompass(R.drawable.compass_transparent_04, "二十四山分金盘", CompassCategory.TRANSPARENT, 3),
        BuiltInCompass(R.drawable.compass_transparent_05, "八卦24山", CompassCategory.TRANSPARENT, 4),
        BuiltInCompass(R.drawable.compass_transparent_06, "方位角度盘", CompassCategory.TRANSPARENT, 5),
        BuiltInCompass(R.drawable.compass_transparent_07, "三元盘时宪宿度", CompassCategory.TRANSPARENT, 6),
        BuiltInCompass(R.drawable.compass_transparent_08, "玄空大卦盘", CompassCategory.TRANSPARENT, 7),
        BuiltInCompass(R.drawable.compass_transparent_09, "玄空九星本位盘", CompassCategory.TRANSPARENT, 8),
        BuiltInCompass(R.drawable.compass_transparent_10, "二十四山罗盘", CompassCategory.TRANSPARENT, 9),
        BuiltInCompass(R.drawable.compass_transparent_11, "杨公三合盘", CompassCategory.TRANSPARENT, 10),
        BuiltInCompass(R.drawable.compass_transparent_12, "三元六十四卦盘", CompassCategory.TRANSPARENT, 11),
        BuiltInCompass(R.drawable.compass_transparent_13, "三元三合综合盘", CompassCategory.TRANSPARENT, 12),
        BuiltInCompass(R.drawable.compass_transparent_14, "二十四山九星盘", CompassCategory.TRANSPARENT, 13),
        BuiltInCompass(R.drawable.compass_transparent_15, "综合罗经盘", CompassCategory.TRANSPARENT, 14),

        // 三元罗盘（7个）
        BuiltInCompass(R.drawable.compass_sanyuan_01, "三元紫粉", CompassCategory.THREE_YUAN, 1),
        BuiltInCompass(R.drawable.compass_sanyuan_02, "三元黄红", CompassCategory.THREE_YUAN, 2),
        BuiltInCompass(R.drawable.compass_sanyuan_03, "三元黑红", CompassCategory.THREE_YUAN, 3),
        BuiltInCompass(R.drawable.compass_sanyuan_04, "三元黑彩盘", CompassCategory.THREE_YUAN, 4),
        BuiltInCompass(R.drawable.compass_sanyuan_05, "酒红三元综合盘", CompassCategory.THREE_YUAN, 5),
        BuiltInCompass(R.drawable.compass_sanyuan_06, "黑棕三元综合盘", CompassCategory.THREE_YUAN, 6),
        BuiltInCompass(R.drawable.compass_sanyuan_07, "古铜三元综合盘", CompassCategory.THREE_YUAN, 7),

        // 三合罗盘（2个）
        BuiltInCompass(R.drawable.compass_sanhe_03, "粉紫全层综合盘", CompassCategory.THREE_HE, 1),
        BuiltInCompass(R.drawable.compass_sanhe_04, "彩面八卦综合盘", CompassCategory.THREE_HE, 2),

        // 后天八卦（6个）
        BuiltInCompass(R.drawable.compass_bagua_01, "古铜八卦盘", CompassCategory.LATER_BAGUA, 1),
        BuiltInCompass(R.drawable.compass_bagua_02, "浅绿八卦盘", CompassCategory.LATER_BAGUA, 2),
        BuiltInCompass(R.drawable.compass_bagua_03, "玫红八卦盘", CompassCategory.LATER_BAGUA, 3),
        BuiltInCompass(R.drawable.compass_bagua_04, "酒红六十四卦盘", CompassCategory.LATER_BAGUA, 4),
        BuiltInCompass(R.drawable.compass_bagua_05, "金棕后天八卦盘", CompassCategory.LATER_BAGUA, 5),
        BuiltInCompass(R.drawable.compass_bagua_06, "黑金八卦盘", CompassCategory.LATER_BAGUA, 6)
    )
}
