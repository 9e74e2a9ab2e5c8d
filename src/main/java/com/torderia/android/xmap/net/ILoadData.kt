/*
 * Declares the request helper a view model delegates to: it needs a scope to launch in and a
 * Context, and loadOnUI takes the request plus its callbacks.
 */
package com.torderia.android.xmap.net

import android.content.Context
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope

interface ILoadData {
    val viewModelScope: CoroutineScope
    val context: Context

    /**
     * Callers may omit failBlock and finallyBack, which then do nothing, but must supply the
     * LiveData that receives ApiException failures.
     */
    fun <T : Any> loadOnUI(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        successBlock: (T?) -> Unit,
        failBlock: (String, String, Throwable) -> Unit = { code, msg, t -> },
        finallyBack: suspend CoroutineScope.() -> Unit = {},
        throwable: MutableLiveData<ApiException>
    )
}
