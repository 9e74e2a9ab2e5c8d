/*
 * Gives ViewModels a loadOnUI helper that hands a suspending request and its callbacks to
 * LoadDataImpl, which is bound to viewModelScope, so the work is cancelled when the ViewModel is
 * cleared.
 */
package com.torderia.android.xmap.net

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.torderia.android.xmap.util.SessionUtil

import kotlinx.coroutines.CoroutineScope

abstract class BaseViewModel : ViewModel() {

    val mThrowable = MutableLiveData<ApiException>()

    private val loadData: ILoadData

    init {
        // SessionUtil must already hold a context before any subclass is built; otherwise !!
        // throws NullPointerException.
        loadData= LoadDataImpl(SessionUtil.getInstance()?.context!!, this.viewModelScope)
    }

    fun <T : Any> loadOnUI(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        successBlock: (data: T?) -> Unit,
        failBlock: (String, String, Throwable) -> Unit = { code: String, msg: String, t: Throwable -> },
        finallyBack: suspend CoroutineScope.() -> Unit = {}
    ) {
        loadData.loadOnUI(block, successBlock, failBlock, finallyBack, mThrowable)
    }

}
