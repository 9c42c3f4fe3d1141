/*
 * Drives a paged list's footer, showing a progress bar and a hint for failed, complete, loading or
 * idle states. Every method checks the flags in that order, so failure wins over completion, and
 * completion wins over loading. The methods differ in whether they change the hint's visibility,
 * which text the idle state shows, and whether clicks are enabled. The retry variants call
 * ListViewModel.loadData(LoadType.RETRY) on click, but only when the failed flag was set.
 */
package home.custom.holder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import com.gh.gamecenter.home.custom.viewholder.SubjectTitleViewHolder
import app.detail.action.DetailActionPresenter
import app.exposure.CustomPageViewModel
import app.paging.ListViewModel
import app.paging.LoadType

class LoadMoreViewHolder(viewModel: CustomPageViewModel, val binding: RefreshFooterviewBinding) : SubjectTitleViewHolder(viewModel, binding.root) {

    private val helperLazy = lazy(LazyThreadSafetyMode.NONE) { DetailActionPresenter(viewModel) }
    override val eventHelper: DetailActionPresenter get() {
        return helperLazy.value
    }

    /**
     * Both lookups need the bound layout to contain these ids.
     */
    val loadingView: ProgressBar = itemView.findViewById(R.id.footerview_loading)
    val hintView: TextView = itemView.findViewById(R.id.footerview_hint)


    /**
     * The captured isFailed makes a click on a completed footer do nothing, even though
     * applyFooterState attaches the listener then.
     */
    fun updateFooterWithRetry(viewModel: ListViewModel<*, *>, isLoading: Boolean, isFailed: Boolean, isComple: Boolean) {
        applyFooterState(isLoading, isFailed, isComple, R.string.load_over_hint) { if (isFailed) viewModel.loadData(LoadType.RETRY) }
    }

    /**
     * Unlike the other methods, this one also toggles the hint's visibility, and the idle state
     * hides both views. A listener is set in every state, but it retries only on failure.
     */
    fun updateFooterState(viewModel: ListViewModel<*, *>, isLoading: Boolean, isFailed: Boolean, isComple: Boolean) {
        if (isFailed) {
            loadingView.visibility = View.GONE
            hintView.visibility = View.VISIBLE
            hintView.setText(R.string.loading_failed_retry)
        } else if (isComple) {
            loadingView.visibility = View.GONE
            hintView.visibility = View.VISIBLE
            hintView.setText(R.string.load_over_hint)
        } else if (isLoading) {
            loadingView.visibility = View.VISIBLE
            hintView.visibility = View.VISIBLE
            hintView.setText(R.string.loading)
        } else {
            loadingView.visibility = View.GONE
            hintView.visibility = View.GONE
        }
        itemView.setOnClickListener { if (isFailed) viewModel.loadData(LoadType.RETRY) }
    }

    /**
     * There is no idle branch, so any state that is neither error nor complete shows the spinner
     * and loading text. The hint's visibility is left as it was.
     */
    fun showFooterMessage(isError: Boolean, isComple: Boolean, @StringRes stringHint: Int) {
        if (isError) {
            loadingView.visibility = View.GONE
            hintView.setText(R.string.loading_failed_retry)
        } else if (isComple) {
            loadingView.visibility = View.GONE
            hintView.setText(stringHint)
        } else {
            loadingView.visibility = View.VISIBLE
            hintView.setText(R.string.loading)
        }
    }

    @JvmOverloads
    fun showFooterStateWithHint(isLoading: Boolean, isError: Boolean, isComple: Boolean, @StringRes stringHint: Int = R.string.load_over_hint) {
        BaseActivity.applyThemeToViews(itemView, ArrayList())
        if (isError) {
            loadingView.visibility = View.GONE
            hintView.setText(R.string.loading_failed_retry)
        } else if (isComple) {
            loadingView.visibility = View.GONE
            hintView.setText(stringHint)
        } else if (isLoading) {
            loadingView.visibility = View.VISIBLE
            hintView.setText(R.string.loading)
        } else {
            loadingView.visibility = View.GONE
            hintView.setText(R.string.loading_more_hint)
        }
    }

    /**
     * If error and loading are both true, the failure text shows. In loading and idle states, a
     * listener from an earlier call stays attached, but the view is made non-clickable, so it
     * receives no clicks.
     */
    fun applyFooterState(isLoading: Boolean, isError: Boolean, isComple: Boolean, @StringRes stringHint: Int, clickListener: View.OnClickListener?) {
        when {
            isError -> {
                this.loadingView.visibility = View.GONE
                this.hintView.setText(R.string.loading_failed_retry)
                itemView.isClickable = true
                itemView.setOnClickListener(clickListener)
            }
            isComple -> {
                this.loadingView.visibility = View.GONE
                this.hintView.setText(stringHint)
                itemView.isClickable = true
                itemView.setOnClickListener(clickListener)
            }
            isLoading -> {
                this.loadingView.visibility = View.VISIBLE
                this.hintView.setText(R.string.loading)
                itemView.isClickable = false
            }
            else -> {
                this.loadingView.visibility = View.GONE
                this.hintView.setText(R.string.loading_more_hint)
                itemView.isClickable = false
            }
        }
    }
    fun applyFooterStateWithListener(isLoading: Boolean, isError: Boolean, isComple: Boolean, clickListener: View.OnClickListener?) {
        applyFooterState(isLoading, isError, isComple, R.string.load_over_hint, clickListener)
    }

    /**
     * Removes all padding from the footer's root view.
     */
    fun resetPadding() {
        itemView.setPadding(0, 0, 0, 0)
    }
}
