/*
 * Base for use cases whose execute returns nothing; callers read the outcome from a
 * MediatorLiveData of WResult. That object is created once per instance, and observe returns it
 * unless a subclass overrides observe.
 */
package com.talvetra.wowos.base.domain

import androidx.lifecycle.MediatorLiveData
import com.talvetra.wowos.base.bean.result.WResult

/**
 * 使用 MediatorLiveData 实现的用例
 */
abstract class MediatorUseCase<P, R> {

    abstract fun execute(parameters: P)

    val result = MediatorLiveData<WResult<R>>()

    /**
     * 返回结果的 MediatorLiveData，子类可重写
     */
    open fun observe(): MediatorLiveData<WResult<R>> {
        return result
    }

}
