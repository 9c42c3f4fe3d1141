/*
 * Gives the base feedback configuration a fixed key.
 */
package app.vspace

import feedback.BaseFeedbackConfig

class SuppressedFeedbackConfig : BaseFeedbackConfig() {
    override fun getFeedbackKey(): String = "v_feedback_suppressed"
}
