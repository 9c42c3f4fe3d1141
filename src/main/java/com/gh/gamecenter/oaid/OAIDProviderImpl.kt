/*
 * Exposes an ARouter service that gets the device OAID through MdidSdkHelper and reports it
 * through a callback of id and success flag. A certificate cached in SettingsStore is tried first.
 * Without one, or when the SDK returns 1008616 for the cached one, a certificate is fetched from
 * the server, cached, and the SDK is initialised again. The id arrives asynchronously in
 * onIdSupplied, while some init result codes report an empty id at once. Below Android M both
 * entry points return without doing anything, so the callback is never invoked there.
 */
package com.gh.gamecenter.oaid

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import oaid.OaidManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier
import com.gh.gamecenter.common.retrofit.BiResponse
import com.gh.gamecenter.core.provider.IOAIDProvider
import com.gh.gamecenter.oaid.network.CertEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.util2.SettingsStore

@Route(path = "/oaid/oaid", name = "OAID 暴露服务")
class OAIDProviderImpl : IOAIDProvider {
    companion object {
        const val oaidKey = "oaid"
        const val certKey = "oaid_cert"
    }
    override fun init(context: Context?) {}

    override fun fetchOaid(context: Context, callback: (String?, Boolean) -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        val cert = SettingsStore.getString(certKey)
        if (cert.isNotEmpty()) {
            try {
                MdidSdkHelper.InitCert(context, cert)
            } catch (e: Throwable) {
                // ignore
            }
            // allowFallback is true only here, so a rejected cached certificate leads to one
            // server fetch. The server path passes false, which keeps a second rejection from
            // looping back to the server.
            initOaidSdk(context, true, callback)
        } else {
            fetchOaidFromServer(context, callback)
        }
    }

    @SuppressLint("CheckResult")
    private fun fetchOaidFromServer(context: Context, callback: (String?, Boolean) -> Unit) {
        OaidManager.getInstance()
            .apiService
            .fetchCert()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BiResponse<CertEntity>() {
                override fun onSuccess(data: CertEntity) {
                    try {
                        MdidSdkHelper.InitCert(context, data.cert)
                    } catch (e: Throwable) {
                        // ignore
                    }
                    // The certificate is stored even if InitCert threw, so the next fetchOaid
                    // takes the cached path straight away.
                    SettingsStore.putString(certKey, data.cert)
                    initOaidSdk(context, false, callback)
                }

                override fun onFailure(exception: Exception) {
                    super.onFailure(exception)
                }
            })
    }

    private fun initOaidSdk(context: Context, allowFallback: Boolean, callback: (String?, Boolean) -> Unit) {
        try {
            val code = MdidSdkHelper.InitSdk(
                context,
                false,
                true,
                false,
                false
            ) { idSupplier: IdSupplier? -> onIdSupplied(callback, idSupplier) }
            if (allowFallback && code == 1008616) {
                fetchOaidFromServer(context, callback)
            } else if (code == 1008611
                || code == 1008612
                || code == 1008613
                || code == 1008615
            ) {
                // these result codes report an empty id
                callback("", false)
            }
        } catch (ignore: Throwable) {

        }
    }

    /**
     * A null supplier or a null oaid produces no callback at all, so this method only ever reports
     * success. Empty-id results come from the result codes checked in initOaidSdk.
     */
    private fun onIdSupplied(callback: (String?, Boolean) -> Unit, supplier: IdSupplier?) {
        if (supplier == null) {
            return
        }
        supplier.oaid?.let {
            callback(it, true)
        }
    }

    override fun refreshOaid() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        System.loadLibrary("msaoaidsec")
    }
}
