/*
 * Builds a list of display strings describing the package configuration and exposes it as an
 * ARouter service at /pkgConfig/pkgConfig. The order of entries is: type label, the optional
 * Kuaishou appid and appname lines, the app channel, the limit percentage, the config label, and
 * the package link as JSON. init does nothing.
 */
package com.gh.gamecenter.pkg

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import app.startup2.PkgConfig
import app.util2.JsonUtils
import com.gh.gamecenter.core.provider.IPkgConfigProvider
import com.fenrovio.assistant.HaloApp

@Route(name = "PkgConfig暴露服务", path = "/pkgConfig/pkgConfig")
class PkgConfigProviderImpl : IPkgConfigProvider {


    override fun getWhitelistPackages(): ArrayList<String> {
        val list = arrayListOf<String>()

        // The channel is a fixed literal. "publishCn" contains none of "tea", "kuaishou" or "gdt",
        // so type resolves to 普通包.
        val type =
            if ("publishCn".contains("tea")) "头条"
            else if ("publishCn".contains("kuaishou")) "快手"
            else if ("publishCn".contains("gdt")) "广点通"
            else "普通包"

        val pkg = "$type  (仅头条有效)"

        // The limit is shown as a percentage; for example, a limit of 30 becomes "30%".
        val limit = "${PkgConfig.getLimit()}%"

        // Only the exact id "online" maps to 网游; any other id, including null, maps to 普通.
        val config = if (PkgConfig.getConfigId() == "online") {
            "网游"
        } else {
            "普通"
        }

        list.add(pkg)

        if ("publishCn".contains("kuaishou")) {
            var igetAppid_or_link = "".ifEmpty { "YOUR_KUAISHOU_APP_ID" }
            var igetAppName_or_link = "".ifEmpty { "YOUR_KUAISHOU_APP_NAME" }
            list.add("appid: $igetAppid_or_link")
            list.add("appname: $igetAppName_or_link")

        }

        list.add(HaloApp.getInstance().channel)
        list.add(limit)
        list.add(config)
        // A null link becomes an empty string, so this entry is always present.
        list.add(PkgConfig.getPkgLink()?.let { JsonUtils.toJson(it) } ?: "")

        return list
    }


    override fun init(context: Context?) {

    }

}
