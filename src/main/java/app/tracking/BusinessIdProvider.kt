package app.tracking

import androidx.annotation.NonNull

/**
 * Implemented by an activity to attach business ids to its visibility events.
 */
interface BusinessIdProvider {
    /**
     * @return a pair of business id, 1st one is primary, 2nd one is secondary
     */
    @NonNull
    fun getBusinessIds(): Pair<String, String>
}
