/*
 * Copies the collection author's verification text into the image item's auth label. A missing
 * user or verification sets null text.
 */
package app.gamecollection.detail

import com.gh.gamecenter.databinding.GameCollectionDetailImageItemBinding
import com.gh.gamecenter.entity.GamesCollectionDetailEntity

internal class ImageItemAuthNameSetter(
    private val binding: GameCollectionDetailImageItemBinding,
    private val entity: GamesCollectionDetailEntity,
) : () -> Unit {
    override fun invoke() {
        binding.authTv.text = (entity.user)?.auth?.text
    }
}
