package feedback

import app.util2.SettingsStore

/**
 * The packages for which the player asked not to be shown a feedback prompt again, kept in
 * SettingsStore under the key of each kind of feedback.
 */
abstract class BaseFeedbackConfig {
    abstract fun getFeedbackKey(): String

    fun isSuppressed(packageName: String): Boolean =
        SettingsStore.getStringSet(getFeedbackKey()).contains(packageName)

    fun suppressFeedback(packageName: String) {
        val packages = SettingsStore.getStringSet(getFeedbackKey())
        packages.add(packageName)
        SettingsStore.putStringSet(getFeedbackKey(), packages)
    }
}
