package com.gh.gamecenter.common.retrofit

import ry.b_2

/**
 * 仅用于对结果不做处理的请求
 */
class EmptyResponse<T> : b_2<T?, Throwable?> {


    /**
     * 请求完成时不进行响应结果处理
     */
    @Throws(Exception::class)
    public override fun accept(t: T?, throwable: Throwable?) {}
}
