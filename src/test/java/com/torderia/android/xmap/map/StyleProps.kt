package com.torderia.android.xmap.map

import org.robolectric.util.ReflectionHelpers

/** A property the app set on a source or layer of the map's style. */
fun Any.prop(name: String): Any? = ReflectionHelpers.getField<Map<String, Any>>(this, "properties")[name]
