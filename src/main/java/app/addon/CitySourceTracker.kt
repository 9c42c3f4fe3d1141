/*
 * Sets the "city" user property from the profile's source region, only when a source exists.
 */
package app.addon

import app.analytics.Analytics
import com.gh.gamecenter.feature.entity.PersonalEntity

val CitySourceTracker: (PersonalEntity) -> Unit = { personalEntity ->
    if (personalEntity.source != null) {
        Analytics.setUserProperty("city", personalEntity.source?.region ?: "")
    }
}
