package com.torderia.android.xmap

import android.app.Application
import com.torderia.android.xmap.util.ObjectBox
import com.torderia.android.xmap.util.SessionUtil

class MapApplication : Application() {

    companion object {
        lateinit var INSTANCE: MapApplication
    }

    override fun onCreate() {
        super.onCreate()
        INSTANCE = this
        SessionUtil.getInstance().init(this, BuildConfig.DEBUG, true)
        ObjectBox.init(this)
    }
}
