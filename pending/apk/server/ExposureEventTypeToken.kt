package apk.server

import com.gh.gamecenter.feature.exposure.ExposureEvent

class ExposureEventTypeToken : er.a_2<ExposureEvent>()
