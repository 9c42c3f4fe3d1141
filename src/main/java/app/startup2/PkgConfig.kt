/*
 * Holds package-config values fetched through a provider resolved by ARouter and exposes them with
 * defaults. fetchConfig does nothing once clearPkgLink has saved the used flag; otherwise the
 * provider's callback stores the link, ratio and category.
 */
package app.startup2

import app.util2.SettingsStore
import com.gh.gamecenter.common.entity.PkgConfigEntity
import com.gh.gamecenter.core.provider.IPkgProvider
import com.alibaba.android.arouter.launcher.ARouter

@Suppress("UNCHECKED_CAST")
object PkgConfig {

    /**
     * Null when the route does not resolve to an IPkgProvider, which turns fetchConfig into a
     * no-op.
     */
    private val pkgProvider by lazy { ARouter.getInstance().build("/pkg/pkg").navigation() as? IPkgProvider<PkgConfigEntity> }

    private var configId: String? = null
    private var limit = 0

    private var pkgLink: PkgConfigEntity.PkgLinkEntity? = null

    private const val PKG_CONFIG_USED_KEY = "pkg_config_is_used"

    fun fetchConfig(configId: String) {
        if (SettingsStore.getBoolean(PKG_CONFIG_USED_KEY, false)) return

        pkgProvider?.fetchPackage(configId) {
            PkgConfig.pkgLink = it.link
            limit = it.activateRatio ?: 0
            PkgConfig.configId = it.coreEventGameCategory
        }
    }

    fun getProvider(): IPkgProvider<PkgConfigEntity>? = pkgProvider

    /**
     * Zero or negative, including an absent activateRatio, yields 100.
     */
    fun getLimit(): Int = if (limit > 0) limit else 100

    fun getConfigId(): String? = configId.orEmpty()

    fun getPkgLink(): PkgConfigEntity.PkgLinkEntity? = pkgLink

    fun clearPkgLink() {
        pkgLink = null
        SettingsStore.putBoolean(PKG_CONFIG_USED_KEY, true)
    }
}
