/*
 * Copies the collection author's verification text into the video item's auth label. A missing
 * user or verification sets null text.
 */
package app.gamecollection.detail

import com.gh.gamecenter.databinding.GameCollectionDetailVideoItemBinding
import com.gh.gamecenter.entity.GamesCollectionDetailEntity

internal class VideoItemAuthNameSetter(
    private val binding: GameCollectionDetailVideoItemBinding,
    private val entity: GamesCollectionDetailEntity,
) : () -> Unit {
    override fun invoke() {
        binding.auth.text = (entity.user)?.auth?.text
    }
}
