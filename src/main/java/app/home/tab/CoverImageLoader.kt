/*
 * A deferred action that, when invoked, loads the push's image URL into the binding's game image
 * view.
 */
package app.home.tab

import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.FragmentToolbarWrapperBinding
import com.gh.gamecenter.entity.PullDownPush

class CoverImageLoader(
    private val binding: FragmentToolbarWrapperBinding,
    private val pullDownPush: PullDownPush
) : Function0<Unit> {
    override fun invoke() {
        ImageUtils.loadImageSimple(binding.gameImageIv, pullDownPush.imgUrl)
    }
}
