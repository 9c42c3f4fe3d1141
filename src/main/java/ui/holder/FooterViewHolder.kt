package ui.holder

import android.view.View

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import app.analytics.setGone
import app.paging.LoadState

import com.gh.gamecenter.resource.R
import com.gh.gamecenter.common.databinding.RefreshFooterviewBinding

/**
 * Footer row of a paged list that shows loading, failed or end-of-list state and reports loaded
 * states and footer clicks to the listener.
 */
class FooterViewHolder(
    val binding: RefreshFooterviewBinding,
    private val listener: FooterListener? = null
) : RecyclerView.ViewHolder(binding.root) {

    constructor(view: View) : this(RefreshFooterviewBinding.bind(view))

    val loading get() = binding.footerviewLoading
    val hint get() = binding.footerviewHint

    /**
     * Footer of a list that keeps its own flags: a failed page shows the retry hint, the end of the
     * list shows overHint, a page in flight shows the progress, otherwise the footer is empty.
     */
    @JvmOverloads
    fun initFooterViewHolder(
        isLoading: Boolean,
        isNetworkError: Boolean,
        isOver: Boolean,
        @StringRes overHint: Int = R.string.load_over_hint,
        onClick: View.OnClickListener? = null
    ) {
        when {
            isNetworkError -> {
                loading.setGone(true)
                hint.setGone(false)
                hint.setText(R.string.loading_failed_retry)
            }
            isOver -> {
                loading.setGone(true)
                hint.setGone(false)
                hint.setText(overHint)
            }
            isLoading -> {
                loading.setGone(false)
                hint.setGone(false)
                hint.setText(R.string.loading)
            }
            else -> {
                loading.setGone(true)
                hint.setGone(true)
            }
        }
        itemView.setOnClickListener(onClick)
    }

    /**
     * Back to the plain footer before a list gives it its own look: the hint shown, the progress
     * hidden, no click action.
     */
    fun resetStyle() {
        loading.setGone(true)
        hint.setGone(false)
        itemView.setOnClickListener(null)
    }

    /**
     * Clears what a recycled footer showed before: both views hidden, no text, no click action.
     */
    fun reset() {
        loading.setGone(true)
        hint.setGone(true)
        hint.text = ""
        itemView.setOnClickListener(null)
        loadStatus = LoadState.INIT
    }

    /**
     * Starts at INIT so that the first call with any other state is applied.
     */
    private var loadStatus = LoadState.INIT

    private fun handleFooterClick(loadStatus: LoadState, v: View) {
        when (loadStatus) {
            LoadState.LIST_FAILED -> {
                listener?.onRetry()
            }
            LoadState.LIST_OVER -> {
                listener?.onOverClick()
            }
            else -> {
                // Nothing
            }
        }
    }

    fun setLoadStatus(loadStatus: LoadState) {

        // A repeated state returns early, so the views are not reset and onLoaded fires once per
        // change into a loaded state.
        if (this.loadStatus == loadStatus) {
            return
        }

        this.loadStatus = loadStatus

        when (loadStatus) {
            LoadState.LIST_LOADING -> {
                binding.footerviewLoading.setGone(false)
                binding.footerviewHint.setGone(false)
                binding.footerviewHint.setText(R.string.loading)
            }
            LoadState.LIST_FAILED -> {
                binding.footerviewLoading.setGone(true)
                binding.footerviewHint.setGone(false)
                binding.footerviewHint.setText(R.string.loading_failed_retry)
            }
            LoadState.LIST_OVER -> {
                binding.footerviewLoading.setGone(true)
                binding.footerviewHint.setGone(false)
                binding.footerviewHint.setText(R.string.load_over_hint)
            }
            // Loaded states leave the footer views as they were and only notify the listener.
            LoadState.LIST_LOADED,
            LoadState.INIT_LOADED -> {
                listener?.onLoaded()
            }
            else -> {
            }
        }

        // Rebound on every change; the lambda captures this call's state, so a click retries only
        // after LIST_FAILED and reports onOverClick only after LIST_OVER.
        itemView.setOnClickListener { handleFooterClick(loadStatus, it) }
    }

    interface FooterListener {
        fun onRetry()
        fun onOverClick()
        fun onLoaded()
    }


}
