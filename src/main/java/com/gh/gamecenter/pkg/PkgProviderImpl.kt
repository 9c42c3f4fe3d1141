/*
 * Fetches a package config by id from the API service and is registered with ARouter at /pkg/pkg.
 * The request runs on the IO scheduler and the result is delivered to the callback on the main
 * thread. init does nothing.
 */
package com.gh.gamecenter.pkg

import android.annotation.SuppressLint
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.service.ApiServiceManager
import com.gh.gamecenter.common.entity.PkgConfigEntity
import com.gh.gamecenter.core.provider.IPkgProvider
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@Route(name = "PKG 暴露服务", path = "/pkg/pkg")
class PkgProviderImpl : IPkgProvider<PkgConfigEntity> {


    @SuppressLint("CheckResult")
    override fun fetchPackage(configId: String, onConfigReceived: (result: PkgConfigEntity) -> Unit) {
        // The error handler is empty, so onConfigReceived runs only when the request succeeds; on
        // failure the caller gets no callback.
        ApiServiceManager.getInstance().service.fetchPkgConfig(configId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onConfigReceived) {

            }
    }


    override fun init(context: Context?) {
    }

}
