package app.analytics3

import app.json2.JsonBuilder

object AnalyticsEvents {

    /**
     * Each event is a function that writes its own fields into a JsonBuilder; invoking it fills
     * the builder for one report.
     */
    class GameDetailCyraNoEvent(
        val gameName: String,
        val gameId: String,
        val button: String,
    ) : ((JsonBuilder) -> Unit) {

        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "game_detail_click_for_version_vote")
            json.put("game_name", gameName)
            json.put("game_id", gameId)
            json.put("button", button)
            // Common fields are appended after the event-specific keys, so any key they share with
            // this event takes the common value if put overwrites.
            commonFields().invoke(json)
        }
    }

    object SimulatorManagerPageShowEvent : ((JsonBuilder) -> Unit) {

        override operator fun invoke(json: JsonBuilder) {
            // The event name string is sent as written; reports are grouped by this exact value,
            // so changing its spelling splits the data.
            json.put("event", "simulator_manger_page_show")
            commonFields().invoke(json)
        }
    }

    class GameTestTimelineClickEvent2(
        val action: String,
        val type: String,
        val time: Long,
        val sequence: Int,
    ) : ((JsonBuilder) -> Unit) {

        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "game_test_home_timeline_click")
            json.put("action", action)
            json.put("type", type)
            // The time value is sent under "game_test_start", not "time", so the key differs from
            // the property name.
            json.put("game_test_start", time)
            json.put("sequence", sequence)
            commonFields().invoke(json)
        }
    }

    class SimulatorUninstallPopClickEvent(
        val buttonText: String,
    ) : ((JsonBuilder) -> Unit) {

        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "simulator_uninstall_pop_click")
            // The button text is reported under "button_type".
            json.put("button_type", buttonText)
            commonFields().invoke(json)
        }
    }

    class CloudSaveDownloadEvent(
        val archiveName: String,
        val cloudSaveId: String,
        val isDownload: Boolean,
        val entrance: String,
        val gameId: String,
        val gameName: String,
    ) : ((JsonBuilder) -> Unit) {

        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "cloud_save_download")
            json.put("cloud_save_name", archiveName)
            json.put("cloud_save_id", cloudSaveId)
            // Sent as a JSON boolean, not a string.
            json.put("is_download", isDownload)
            json.put("entrance", entrance)
            json.put("game_id", gameId)
            json.put("game_name", gameName)
            commonFields().invoke(json)
        }
    }

    class DiscoverPageQuitEvent(
        val sequence: Int,
    ) : ((JsonBuilder) -> Unit) {

        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "discover_page_quit")
            json.put("sequence", sequence)
            commonFields().invoke(json)
        }
    }

    class DiscoverPageNotInterestEvent(
        val gameId: String,
        val gameName: String,
    ) : ((JsonBuilder) -> Unit) {

        override operator fun invoke(json: JsonBuilder) {
            json.put("event", "discover_page_not_interest")
            json.put("game_id", gameId)
            json.put("game_name", gameName)
            commonFields().invoke(json)
        }
    }
}
