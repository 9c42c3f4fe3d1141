/*
 * Carries the optional values for one item; all six fields are mutable, nullable and default to
 * null.
 */
package app.download4

import com.gh.gamecenter.feature.entity.ApkEntity
import com.gh.gamecenter.feature.entity.GameEntity

data class DownloadDialogItemData (
    var pluginLinks: List<GameEntity.PluginLink>? = null,
    var section: SectionType? = null,
    var installed: ApkEntity? = null,
    var normal: ApkEntity? = null,
    var instruction: String? = null,
    var platformRequest: Any? = null)
