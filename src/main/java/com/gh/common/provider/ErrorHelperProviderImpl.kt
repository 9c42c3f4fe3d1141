/*
 * Exposes ErrorHandler as an ARouter service, forwarding HTTP and string errors together with the
 * caller's context and collapsible flag.
 */
package com.gh.common.provider

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.core.provider.IErrorHelperProvider

import app.analytics3.ErrorHandler

import retrofit2.HttpException

/**
 * [ErrorHandler] 暴露服务
 */
@Route(path = "/services/errorHelper", name = "ErrorHelper暴露服务")
class ErrorHelperProviderImpl : IErrorHelperProvider {
    override fun init(context: Context?) {}

    /**
     * The exception may be null and is passed on as it is, together with the login tag text.
     */
    override fun handleErrorResponse(context: Context, e: HttpException?, loginTagChinese: String, collapsible: Boolean) {
        ErrorHandler.showLoginError(context, e, loginTagChinese, collapsible)
    }

    override fun handleError(context: Context, error: String?, collapsible: Boolean) {
        ErrorHandler.showError(context, error, collapsible)
    }
}
