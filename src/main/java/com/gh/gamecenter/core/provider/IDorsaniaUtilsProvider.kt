package com.gh.gamecenter.core.provider

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * 礼包工具提供者
 */
interface IDorsaniaUtilsProvider : IProvider {

    /**
     * 领取礼包
     *
     * @param code 礼包编码
     * @param callBack 成功回调
     * @param onFailed 失败回调
     */
    fun receiveDorsania(
        code: String,
        callBack: ((Any) -> Unit)?,
        onFailed: (() -> Unit)?
    )
}
