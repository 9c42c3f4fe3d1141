package app.analytics3

import app.util2.SettingsStore

/**
 * The usage-access reminder of My Games: once the page has been opened, the reminder counts as
 * seen.
 */
object UsageStatus {

    private const val KEY_DISMISSED = "usage_status_dismissed"

    fun markDismissed() {
        SettingsStore.putBoolean(KEY_DISMISSED, true)
    }
}
