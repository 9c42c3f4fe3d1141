/*
 * Adapts RxJava's BiConsumer callback into onSuccess and onFailure, so a subscriber passes one
 * object to subscribe and overrides only the cases it needs.
 */
package com.gh.gamecenter.common.retrofit

import io.reactivex.functions.BiConsumer

/**
 * 用于处理RxJava异步请求的BiConsumer类。
 * 在subscribe的时候传入BiResponse作为参数处理请求结果。
 */
abstract class BiResponse<T> : BiConsumer<T?, Throwable?> {
    @Throws(Exception::class)
    override fun accept(t: T?, throwable: Throwable?) {
        // A non-null value wins; a Throwable that is not an Exception, such as an Error, reaches
        // neither callback.
        if (t != null) {
            onSuccess(t)
        }else if (throwable !=null && throwable is Exception) {
            showJsonParseException(throwable)
            onFailure(throwable)
        }
    }

    /**
     * 用于处理请求结果返回正常情况下响应
     */
    abstract fun onSuccess(data: T)

    /**
     * 请求异常处理
     */
    open fun onFailure(exception: Exception) {}

    private fun showJsonParseException(throwable: Exception?) {}
}
