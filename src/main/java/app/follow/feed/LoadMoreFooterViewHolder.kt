/*
 * Drives the footer row under a paging list, made of a progress bar and a hint text whose content
 * follows the loading, failed and over flags. Each update method checks failed before over and any
 * other state, so failed wins when several flags are true. updateFooter and updateFooterRetry wire
 * a click that asks the ListViewModel to retry. updateFooterWithListener and setFooterState take a
 * click listener from the caller, while showStatus and showFooter set no click listener.
 */
package app.follow.feed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.paging.ListViewModel
import app.paging.LoadType
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.base.activity.BaseActivity
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding
import kotlin.jvm.JvmOverloads

/**
 * 列表底部的加载状态与重试视图
 */
class LoadMoreFooterViewHolder(val binding: RefreshFooterviewBinding) : RecyclerView.ViewHolder(binding.root) {

    val progressBar: ProgressBar

    val hintView: TextView

    /**
     * Both views are looked up by id in the inflated footer layout once, when the holder is
     * created.
     */
    init {
        progressBar = itemView.findViewById(R.id.footerview_loading)
        hintView = itemView.findViewById(R.id.footerview_hint)
    }

    /**
     * Retries only when the failed flag captured at update time is true; clicks in any other state
     * do nothing.
     */
    private fun retryClickListener(failed: Boolean, viewModel: ListViewModel<*, *>, view: View?) {
        if (failed) {
            viewModel.loadData(LoadType.RETRY)
        }
    }

    fun updateFooter(viewModel: ListViewModel<*, *>, loading: Boolean, failed: Boolean, over: Boolean) {

        // For example, failed and over both true show the retry text, and all three false hide
        // both views.
        when {
            failed -> {
                progressBar.visibility = View.GONE
                hintView.visibility = View.VISIBLE
                hintView.setText(R.string.loading_failed_retry)
            }
            over -> {
                progressBar.visibility = View.GONE
                hintView.visibility = View.VISIBLE
                hintView.setText(R.string.load_over_hint)
            }
            loading -> {
                progressBar.visibility = View.VISIBLE
                hintView.visibility = View.VISIBLE
                hintView.setText(R.string.loading)
            }
            else -> {
                progressBar.visibility = View.GONE
                hintView.visibility = View.GONE
            }
        }
        // The listener is replaced on each call, so it holds the flags of the latest update.
        itemView.setOnClickListener { view -> retryClickListener(failed, viewModel, view) }
    }

    /**
     * Behaves the same as retryClickListener and is used by updateFooterRetry.
     */
    private fun retryClickListenerLoad(failed: Boolean, viewModel: ListViewModel<*, *>, view: View?) {
        if (failed) {
            viewModel.loadData(LoadType.RETRY)
        }
    }

    fun updateFooterRetry(viewModel: ListViewModel<*, *>, loading: Boolean, failed: Boolean, over: Boolean) {
        // The row is clickable in the failed and over states, but the lambda retries only if
        // failed was true here.
        updateFooterWithListener(loading, failed, over, R.string.load_over_hint) { view -> retryClickListenerLoad(failed, viewModel, view) }
    }

    /**
     * Unlike the other methods, this leaves hint visibility as it was, and with neither flag set
     * the spinner shows.
     */
    fun showStatus(failed: Boolean, over: Boolean, @StringRes overHintResId: Int) {
        when {
            failed -> {
                progressBar.visibility = View.GONE
                hintView.setText(R.string.loading_failed_retry)
            }
            over -> {
                progressBar.visibility = View.GONE
                hintView.setText(overHintResId)
            }
            else -> {
                progressBar.visibility = View.VISIBLE
                hintView.setText(R.string.loading)
            }
        }
    }

    @JvmOverloads
    fun showFooter(loading: Boolean, failed: Boolean, over: Boolean, @StringRes overHintResId: Int = R.string.load_over_hint) {
        // The theme is applied to the footer views before the state is set.
        BaseActivity.applyThemeToViews(itemView, arrayListOf())
        when {
            failed -> {
                progressBar.visibility = View.GONE
                hintView.setText(R.string.loading_failed_retry)
            }
            over -> {
                progressBar.visibility = View.GONE
                hintView.setText(overHintResId)
            }
            loading -> {
                progressBar.visibility = View.VISIBLE
                hintView.setText(R.string.loading)
            }
            else -> {
                // When idle, the hint shows the load-more text instead of hiding, unlike
                // updateFooter.
                progressBar.visibility = View.GONE
                hintView.setText(R.string.loading_more_hint)
            }
        }
    }

    fun updateFooterWithListener(loading: Boolean, failed: Boolean, over: Boolean, @StringRes overHintResId: Int, listener: View.OnClickListener?) {

        // Only the failed and over states make the row clickable and install the listener. The
        // loading and idle states turn clickable off but leave any listener set earlier attached.
        when {
            failed -> {
                progressBar.visibility = View.GONE
                hintView.setText(R.string.loading_failed_retry)
                itemView.isClickable = true
                itemView.setOnClickListener(listener)
            }
            over -> {
                progressBar.visibility = View.GONE
                hintView.setText(overHintResId)
                itemView.isClickable = true
                itemView.setOnClickListener(listener)
            }
            loading -> {
                progressBar.visibility = View.VISIBLE
                hintView.setText(R.string.loading)
                itemView.isClickable = false
            }
            else -> {
                progressBar.visibility = View.GONE
                hintView.setText(R.string.loading_more_hint)
                itemView.isClickable = false
            }
        }
    }

    fun setFooterState(loading: Boolean, failed: Boolean, over: Boolean, listener: View.OnClickListener?) {
        updateFooterWithListener(loading, failed, over, R.string.load_over_hint, listener)
    }

    fun resetPadding() {
        itemView.setPadding(0, 0, 0, 0)
    }
}
