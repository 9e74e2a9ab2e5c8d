package com.torderia.android.xmap

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration

/**
 * Robolectric's runner with ObjectBox kept out of the sandbox class loaders: its native library
 * can be loaded by one class loader only, and every sandbox would load it again. The stand-in
 * backend is kept out too: it is a server beside the app, not Android code.
 */
class XMapTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("io.objectbox")
            .doNotAcquirePackage("com.torderia.android.xmap.stub.backend")
            .build()
}
