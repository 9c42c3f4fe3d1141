package com.gh.common.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.gh.gamecenter.common.entity.WechatConfigEntity
import com.gh.gamecenter.core.provider.IWechatBindHelperProvider
import app.analytics3.WechatRepository

@Route(
    name = "WechatHelper暴露服务",
    path = "/services/wechatHelper"
)
/**
 * ARouter service; a null callback is allowed and the fetched config is simply dropped.
 */
class WechatHelperProviderImpl : IWechatBindHelperProvider<WechatConfigEntity> {
    override fun init(context: Context?) {}

    override fun getWechatConfig(callback: ((WechatConfigEntity) -> Unit)?) {
        WechatRepository.fetchWechatConfig { callback?.invoke(it) }
    }


}
