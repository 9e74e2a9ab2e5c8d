/*
 * Runs a suspending request in the given scope and routes its outcome to caller callbacks.
 * loadOnUI checks connectivity, runs block, and hands the BaseResponse to converterResponse, which
 * separates success from business errors by the response code. Errors reach the caller through
 * failBlock and, except in the offline case, through the throwable LiveData. finallyBack runs in a
 * finally block after each attempt.
 */
package com.torderia.android.xmap.net

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.torderia.android.xmap.util.NetworkUtils
import com.torderia.android.xmap.util.SessionManager
import java.net.UnknownHostException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import retrofit2.HttpException

class LoadDataImpl(
    override val context: Context,
    override val viewModelScope: CoroutineScope
) : ILoadData {

    override fun <T : Any> loadOnUI(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        successBlock: (T?) -> Unit,
        failBlock: (String, String, Throwable) -> Unit,
        finallyBack: suspend CoroutineScope.() -> Unit,
        throwable: MutableLiveData<ApiException>
    ) {
        viewModelScope.launch {
            try {

                // When offline, block never runs and only failBlock hears about it, with code
                // "-100"; the LiveData is not updated.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    failBlock("-100", "网络连接失败，请重试", UnknownHostException())
                } else {
                    val response = block()
                    converterResponse(response, successBlock, failBlock, throwable)
                }

            } catch (e: Exception) {
                // Exceptions thrown by successBlock or failBlock are also caught here and reported
                // as "-101". A cancelled scope is not a failure and ends the request.
                if (e is CancellationException) throw e
                // An HttpException goes to SessionManager first and is then reported like any
                // other exception.
                if(e is HttpException){
                    SessionManager.handleHttpException(e);
                }
                failBlock("-101", NetworkUtils.getHttpExceptionMsg(e), e)
                // Set after failBlock here, the reverse of the order in converterResponse; setting
                // value requires the scope to run on the main thread.
                throwable.value = ApiException("-101",e.message)
            } finally {
                finallyBack()
            }
        }
    }

    fun <T : Any> converterResponse(
        response: BaseResponse<T>,
        successBlock: (T?) -> Unit,
        failBlock: (code: String, msg: String, throwable: Throwable) -> Unit,
        throwable: MutableLiveData<ApiException>
    ) {

        // Only the exact string "00000" counts as success, and data is passed on even when it is
        // null. For code "00001", throwable gets ApiException("00001", message) and failBlock gets
        // the same code and message.
        if (response.code=="00000") {
            successBlock.invoke(response.data)
        } else {
            // 错误信息在message中
            if(SessionManager.isSessionExpired(response)){
                SessionManager.handleExpired();
            }
            val e = Throwable("正常数据，业务code非00000")
            throwable.value = ApiException(response.code,response.message)
            failBlock.invoke(
                response.code, response.message, e
            )
        }
    }
}
