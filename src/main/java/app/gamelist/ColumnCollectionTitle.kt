package app.gamelist

import com.gh.gamecenter.entity.SubjectEntity

class ColumnCollectionTitle(
    val columnCollection: SubjectEntity
) : () -> Unit {

    /**
     * The read has no effect and nothing depends on it.
     */
    override fun invoke() {
        // Only reads the title; the value is not used
        columnCollection.name
    }
}
