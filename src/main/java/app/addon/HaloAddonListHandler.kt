/*
 * Refreshes all unread red points only when the addon list is non-empty; an empty list changes
 * nothing.
 */
package app.addon

import app.badge.UnreadManager
import com.gh.gamecenter.entity.HaloAddonEntity

val HaloAddonListHandler: (ArrayList<HaloAddonEntity>) -> Unit = { response ->
    if (response.isNotEmpty()) {
        UnreadManager.refreshRedPointAll(false)
    }
}
