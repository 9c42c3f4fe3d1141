package com.gh.gamecenter.common.retrofit

import io.reactivex.functions.BiConsumer

/**
 * 仅用于对结果不做处理的请求
 */
class EmptyResponse<T> : BiConsumer<T?, Throwable?> {


    /**
     * 请求完成时不进行响应结果处理
     */
    @Throws(Exception::class)
    public override fun accept(t: T?, throwable: Throwable?) {}
}
