/*
 * Captures ExposureEvent as a generic type so Gson can deserialize exposure traces.
 */
package apk.server

import com.gh.gamecenter.feature.exposure.ExposureEvent
import com.google.gson.reflect.TypeToken

class ExposureEventTypeToken : TypeToken<ExposureEvent>()
