/*
 * Binds the invalid-layout view and lazily creates a DetailActionPresenter from the view model,
 * exposing it as the holder's event helper.
 */
package home.custom.holder

import app.detail.action.BaseItemPresenter
import app.detail.action.DetailActionPresenter
import app.exposure.CustomPageViewModel
import com.gh.gamecenter.databinding.LayoutInvalidBinding
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder

class InvalidLayoutViewHolder constructor(
    viewModel: CustomPageViewModel, val binding: LayoutInvalidBinding
) : SubjectTitleViewHolder(viewModel, binding.root) {

    /**
     * Built on the first read of eventHelper and reused for this holder afterwards.
     */
    private val presenterLazy = lazy {
        DetailActionPresenter(
            viewModel
        )
    }
    override val eventHelper: BaseItemPresenter
        get() = presenterLazy.value
}
