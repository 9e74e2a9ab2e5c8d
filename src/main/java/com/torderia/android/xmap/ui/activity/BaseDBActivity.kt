package com.torderia.android.xmap.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.torderia.android.xmap.net.BaseViewModel
import java.lang.reflect.ParameterizedType

/**
 * A BaseActivity with a view model of its type argument, created on first use and kept across
 * configuration changes.
 */
abstract class BaseDBActivity<VM : BaseViewModel> : BaseActivity() {

    @Suppress("UNCHECKED_CAST")
    val mViewModel: VM by lazy {
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
        ViewModelProvider(this).get(type as Class<VM>)
    }
}
