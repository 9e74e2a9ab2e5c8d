package com.torderia.android.xmap.compass

import android.view.View

/** A view inside [this] by id (the compass panels keep their bindings private). */
fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!
