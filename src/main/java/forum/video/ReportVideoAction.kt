/*
 * Callback that reports the fragment's current entity through its view model, passing an empty id
 * when the entity is null.
 */
package forum.video

import com.gh.gamecenter.feature.entity.SolmeRoEntity

/**
 * 举报视频
 */
internal class ReportVideoAction(private val fragment: SolmeRoDetailFragment): () -> Unit {

    override fun invoke() {
        SolmeRoDetailFragment.getViewModelOf(fragment).reportVideo(SolmeRoDetailFragment.getSolmeRoEntity(fragment)?.id ?: "")
    }
}
