package com.gh.gamecenter.feature.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The user's etiquette exam ("etiquette_exam" of the personal data), carried with it. */
@Parcelize
class RegulationTest : Parcelable
