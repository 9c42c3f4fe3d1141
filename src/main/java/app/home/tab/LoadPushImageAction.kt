/*
 * Loads the push's image URL into the game image view of the given binding through
 * ImageUtils.loadImageSimple when invoked.
 */
package app.home.tab

import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentSearchToolbarTabWrapperBinding
import com.gh.gamecenter.entity.PullDownPush

internal class LoadPushImageAction(
    private val binding: FragmentSearchToolbarTabWrapperBinding,
    private val push: PullDownPush
) : () -> Unit {

    override fun invoke() {
        ImageUtils.loadImageSimple(binding.gameImageIv, push.imgUrl)
    }

}
