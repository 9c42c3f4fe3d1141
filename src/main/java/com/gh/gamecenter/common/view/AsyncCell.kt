/*
 * A FrameLayout placeholder whose content is inflated off the main thread by AsyncLayoutInflater
 * when inflateLayout is called. Binding work passed to bindWhenInflated runs at once if inflation
 * has finished. Otherwise it is stored, and onViewInflated runs it after adding the inflated view,
 * optionally wrapped by decorateView. Subclasses supply layoutId, which defaults to -1, and may
 * override the hooks.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.asynclayoutinflater.view.AsyncLayoutInflater

open class AsyncCell @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var inflated = false

    var bindCallback: (AsyncCell.() -> Unit)? = null

    open val layoutId = -1

    open val delayFirstTimeBindView = true

    open var switchToWrapContentWhenInflated: Boolean = false;

    open fun runPendingBind() {
        bindCallback?.invoke(this)
        // Cleared so that a pending bind runs only once.
        bindCallback = null;
    }

    fun bindWhenInflated(bindFunc: AsyncCell.() -> Unit) {
        if (this.isInflated) {
            bindFunc.invoke(this)
        } else {
            // Only one pending bind is kept, so a second call before inflation replaces the first.
            bindCallback = bindFunc
        }
    }

    // Can be overridden
    open fun inflateLayout() {
        // AsyncLayoutInflater inflates with this view as parent but does not attach the result,
        // and it delivers the view on the main thread. That is why onViewInflated adds the view
        // itself.
        AsyncLayoutInflater(context).inflate(layoutId, this) { view, _, _ ->
            onViewInflated(view)
        }
    }

    private fun onViewInflated(inflatedView: View) {
        // Have some enhancement method could be overridden
        isInflated = true
        val decoratedView = decorateView(inflatedView)
        addView(decoratedView)
        // The bind runs after addView, so the callback can find the child views.
        runPendingBind()
        if (this.switchToWrapContentWhenInflated) {
            // The switch to WRAP_CONTENT is delayed by 50 ms, after the new child has been added.
            postDelayed(
                    {
                        applyWrapContent()
                    },
                    50
            )
        }
    }

    open var isInflated: Boolean
        get() {
            return this.inflated
        }
        set(value) {
            this.inflated = value
        }

    open fun decorateView(view: View): View? = view

    fun applyWrapContent() {
        // The init block sets layoutParams, so they are non-null here unless replaced with null
        // later.
        var params = this.layoutParams
        params.width = LayoutParams.WRAP_CONTENT
        params.height = LayoutParams.WRAP_CONTENT
        this.layoutParams = params
    }

    init {
        // As a RecyclerView item, the default is full width with height following the content.
        this.layoutParams = androidx.recyclerview.widget.RecyclerView.LayoutParams(
                androidx.recyclerview.widget.RecyclerView.LayoutParams.MATCH_PARENT,
                androidx.recyclerview.widget.RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

}
