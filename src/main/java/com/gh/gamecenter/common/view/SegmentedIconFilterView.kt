/*
 * Three-option segmented control built from an inflated MotionLayout, which has one light and one
 * dark constraint state per option. Tapping a label only reports its index through
 * onCheckedAction; the selection moves when selectIndex is called, and taps are ignored while a
 * transition is mid-way. currentState holds the logical index from 0 to 2, and updateState uses it
 * to jump to that option's light or dark state without animation. Of the SegmentedFilterView
 * attributes, only the two backgrounds, the padding and the text size are read.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.analytics.DarkModeManager
import app.analytics.dpToPx
import com.gh.gamecenter.common.databinding.ViewSegmentedIconFilterBinding
import com.gh.gamecenter.R

class SegmentedIconFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    FrameLayout(context, attrs) {

    private val binding: ViewSegmentedIconFilterBinding
    private var containerBackground: Drawable? = null
    private var indicatorBackground: Drawable? = null
    private var textSize = 12F

    private var padding = dpToPx(2F)
    private var currentState: Int = 0
    var onCheckedAction: ((Int) -> Unit)? = null
    var itemList: List<String> = listOf()

    init {
        // Inflating with attachToRoot true adds the layout as a child of this view before the
        // binding wraps it.
        binding =
            ViewSegmentedIconFilterBinding.bind(
                LayoutInflater.from(context)
                    .inflate(R.layout.view_segmented_icon_filter, this, true)
            )
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SegmentedFilterView)
            containerBackground = typedArray.getDrawable(R.styleable.SegmentedFilterView_containerBackground)
            indicatorBackground = typedArray.getDrawable(R.styleable.SegmentedFilterView_indicatorBackground)
            padding = typedArray.getDimensionPixelSize(
                R.styleable.SegmentedFilterView_containerPadding,
                dpToPx(2F)
            )
            textSize = typedArray.getFloat(R.styleable.SegmentedFilterView_textSize, 12F)
            typedArray.recycle()
        }
        // Padding and background go on the MotionLayout, not on this outer FrameLayout.
        binding.motionLayout.setPadding(padding, padding, padding, padding)
        containerBackground?.let {
            binding.motionLayout.background = it
        }
        indicatorBackground?.run {
            binding.indicator.background = this
        }


        binding.filter1Tv.textSize = textSize
        // Clicks report the index but do not select it; the indicator moves only once selectIndex
        // is called.
        binding.filter1Tv.setOnClickListener {
            if(!isAnimating()) {
                onCheckedAction?.invoke(0)
            }
        }

        binding.filter2Tv.textSize = textSize
        binding.filter2Tv.setOnClickListener {
            if(!isAnimating()) {
                onCheckedAction?.invoke(1)
            }
        }

        binding.filter3Tv.textSize = textSize
        binding.filter3Tv.setOnClickListener {
            if(!isAnimating()) {
                onCheckedAction?.invoke(2)
            }
        }
    }

    /**
     * True only while progress lies strictly between 0 and 1, that is, during a transition; at
     * either end state it is false.
     */
    fun isAnimating(): Boolean = binding.motionLayout.progress != 0F && binding.motionLayout.progress != 1F


    // Each index has a light and a dark MotionLayout state to transition to
    fun selectIndex(index: Int, duration: Int = 100) {
        // The system dark mode setting is read on every call, so this can pick a different variant
        // than an earlier updateState call did.
        val isDarkMode = DarkModeManager.isSystemDarkMode(context)
        binding.motionLayout.run {
            // An index other than 0, 1 or 2 matches no branch, so both the layout and the stored
            // index stay unchanged.
            when (index) {
                0 -> {
                    val state =
                        if (isDarkMode) {
                            R.id.filter1_state_dark
                        } else {
                            R.id.filter1_state
                        }


                    // Inside run, this.currentState is the MotionLayout's current state id, not
                    // this view's index field, so the transition is skipped only when the layout
                    // already rests in the target state.
                    if (this.currentState != state) {
                        transitionToState(state, duration)
                    }
                    // The index is stored even when no transition was started.
                    this@SegmentedIconFilterView.currentState = 0
                }

                1 -> {
                    val state = if (isDarkMode) {
                        R.id.filter2_state_dark
                    } else {
                        R.id.filter2_state
                    }
                    if (this.currentState != state) {
                        transitionToState(state, duration)
                    }
                    this@SegmentedIconFilterView.currentState = 1
                }

                2 -> {
                    val state = if (isDarkMode) {
                        R.id.filter3_state_dark
                    } else {
                        R.id.filter3_state
                    }
                    if (this.currentState != state) {
                        transitionToState(state, duration)
                    }
                    this@SegmentedIconFilterView.currentState = 2
                }
            }
        }
    }


    fun setItems(itemList: List<String>, defaultIndex: Int = 0) {
        this.itemList = itemList
        // Only the first three labels are filled; extra items are ignored, and with fewer items
        // the remaining labels keep their earlier text.
        itemList.forEachIndexed { index, item ->
            when (index) {
                0 -> {
                    binding.filter1Tv.text = item
                }
                1 -> {
                    binding.filter2Tv.text = item
                }
                2 -> {
                    binding.filter3Tv.text = item
                }
            }
        }

        // Uses the default 100 ms duration, so the indicator animates to the default index unless
        // it is already there.
        selectIndex(defaultIndex)
    }


    /**
     * selected picks the dark state variant for the stored index, applied with jumpToState rather
     * than through transitionToState.
     */
    fun updateState(selected: Boolean) {
        binding.motionLayout.run {
            // Switches on the stored index rather than on the MotionLayout state, so the
            // highlighted option stays the same and only its light or dark variant changes.
            when (this@SegmentedIconFilterView.currentState) {
                0 -> {
                    val state = if (selected) {
                        R.id.filter1_state_dark
                    } else {
                        R.id.filter1_state
                    }
                    jumpToState(state)
                }
                1 -> {
                    val state = if (selected) {
                        R.id.filter2_state_dark
                    } else {
                        R.id.filter2_state
                    }
                    jumpToState(state)
                }
                2 -> {
                    val state = if (selected) {
                        R.id.filter3_state_dark
                    } else {
                        R.id.filter3_state
                    }
                    jumpToState(state)
                }
            }
        }
    }


    fun setContainerBackground(drawable: Drawable?) {
        // Replaces any background set from the containerBackground attribute.
        binding.motionLayout.background = drawable
    }

}
