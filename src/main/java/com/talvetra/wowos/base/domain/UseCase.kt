/*
 * Wraps the result of a subclass's execute in WResult, either returned directly or posted to a
 * MutableLiveData. Every entry point first checks network availability, and when the network is
 * down it reports Error without calling execute. The LiveData paths post Loading, then Success or
 * Error. On a coroutine cancellation they post nothing more and only run the optional callback.
 */
package com.talvetra.wowos.base.domain

import android.accounts.NetworkErrorException
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talvetra.wowos.base.bean.result.WResult
import com.talvetra.wowos.base.util.NetUtils
import com.talvetra.wowos.base.util.WowoLog
import java.util.concurrent.CancellationException

/**
 * 描述: 业务逻辑请求类，业务在这里处理
 *
 * 在安卓协成中，当协程出错抛出异常的时候，他会终止异常协程，以及该协程之下的所有子协程，但是它的异常传播是单向的，也就是说
 *
 * 它会向整个协程链路传播，直到在某个地方被catch机器处理，若这个异常是由父协程抛出的，其下的子协程收到该异常后也会处理，先取消自己
 *
 * 在向下传播，直到find handlerCancellationException
 */
abstract class UseCase<in P, R> {

    /**
     * 立即处理
     * 并返回这次的结果
     * @param param P
     * @return WResult<R>
     */
    suspend fun executeNow(param: P): WResult<R > {
        if (!NetUtils.isNetworkAvailable()){
            return WResult.Error(NetworkErrorException("网络连接异常，请稍后重试"))
        }
        return try {
            // Any Exception thrown by execute is returned as Error instead of propagating to the
            // caller.
            WResult.Success(execute(param))
        } catch (e: Exception){
            WResult.Error(e)
        }
    }

    /**
     * 异步请求入口
     * 执行 execute方法， 并将结果装在到  postValue, 如果是取消，则不加载这块数据
     * @param x MutableLiveData<WResult<R>> 返回值封装类
      */
    suspend operator fun invoke(param: P, x: MutableLiveData<WResult<R>>){
        // Delegates with a no-op cancellation callback, so a cancelled call leaves x at Loading.
        invoke(param, x){}
    }


    /**
     * @param a 协程被取消时的回调
     */
    suspend operator fun invoke(param: P, x: MutableLiveData<WResult<R>>, a: () -> Unit){
        if (!NetUtils.isNetworkAvailable()){
            x.postValue(WResult.Error(NetworkErrorException("网络连接异常，请稍后重试")))
            return
        }
        x.postValue(WResult.Loading())
        try {
            val data = execute(param)
            x.postValue(WResult.Success(data))
            WowoLog.d("$data")
        } catch (e: CancellationException) {
            a()
            WowoLog.e(e)
        } catch (e: Exception){
            x.postValue(WResult.Error(e))
            WowoLog.e(e)
        }
    }
    /**
     * Creates a fresh LiveData for each call. Because invoke suspends until execute finishes, the
     * final value has already been queued with postValue when the LiveData is returned.
     */
    suspend operator fun invoke(param: P): LiveData<WResult<R>> = MutableLiveData<WResult<R>>().also { invoke(param, it) }

    @Throws(RuntimeException::class)
    abstract suspend fun execute(param: P): R
}
