/*
 * Segmented selector that draws a row of radio buttons over a sliding indicator view and animates
 * the indicator to the checked button. Styling comes from SegmentedFilterView attributes, read
 * once at construction. setItems rebuilds the buttons and, after the next layout pass, snaps the
 * indicator to the default index. The caller hears of selection changes only through the
 * OnCheckedListener. setOnCheckedCallback installs it along with a RadioGroup listener that moves
 * the indicator and recolors the labels. Buttons and indicator share one size, so an indicator
 * placed at a button's x covers that button exactly.
 */
package com.gh.gamecenter.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import app.analytics.dpToPx
import app.analytics.getColor
import com.gh.gamecenter.R

class SegmentedFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private lateinit var container: FrameLayout
    private lateinit var indicator: View
    private lateinit var radioGroup: RadioGroup
    /**
     * Stays null until setOnCheckedCallback runs; selectPosition uses its presence to tell whether
     * the group listener will do the animation and notification.
     */
    private var onCheckedCallback: OnCheckedListener? = null

    private var checkedTextColor = getColor(R.color.segmented_filter_checked, context)
    private var uncheckedTextColor = getColor(R.color.segmented_filter_unchecked, context)

    private var containerBackground: Drawable? = null
    private var indicatorBackground: Drawable? = null

    /**
     * Label size in sp, since it is assigned to the buttons' textSize property.
     */
    private var textSize = 10f
    /**
     * Both stay 0 when the view is created without an attribute set, because the dimension
     * defaults apply only inside initViews.
     */
    private var indicatorWidth = 0
    private var indicatorHeight = 0
    private var animationDuration = 200
    private var padding = dpToPx(1F)

    var itemList: List<String> = listOf()
        private set

    init {
        initViews(attrs)
    }

    private fun initViews(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.SegmentedFilterView)
            containerBackground = typedArray.getDrawable(R.styleable.SegmentedFilterView_containerBackground)
            indicatorBackground = typedArray.getDrawable(R.styleable.SegmentedFilterView_indicatorBackground)
            padding = typedArray.getDimensionPixelSize(
                R.styleable.SegmentedFilterView_containerPadding,
                dpToPx(1F)
            )
            indicatorWidth = typedArray.getDimensionPixelSize(
                R.styleable.SegmentedFilterView_indicatorWidth,
                dpToPx(36F)
            )
            indicatorHeight = typedArray.getDimensionPixelSize(
                R.styleable.SegmentedFilterView_indicatorHeight,
                dpToPx(24F)
            )
            animationDuration =
                typedArray.getInt(R.styleable.SegmentedFilterView_animationDuration, 200)

            checkedTextColor = typedArray.getColor(
                R.styleable.SegmentedFilterView_checkedTextColor,
                checkedTextColor
            )
            uncheckedTextColor =
                typedArray.getColor(R.styleable.SegmentedFilterView_uncheckedTextColor, uncheckedTextColor)
            textSize = typedArray.getFloat(R.styleable.SegmentedFilterView_textSize, 10F)

            typedArray.recycle()
        }

        // Padding and the container background go on this outer view; the inner container only
        // wraps the indicator and the buttons.
        setPadding(padding, padding, padding, padding)
        containerBackground?.run { background = this }

        container = FrameLayout(context)

        indicator = View(context).apply {
            background = indicatorBackground
        }

        radioGroup = RadioGroup(context).apply {
            gravity = Gravity.CENTER
            orientation = RadioGroup.HORIZONTAL
        }

        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Added before the radio group, so the indicator is drawn beneath the labels.
        container.addView(indicator, LayoutParams(indicatorWidth, indicatorHeight))
        container.addView(radioGroup, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }


    private fun createRadioButtons() {
        itemList.forEachIndexed { index, item ->
            val radioButton =
                RadioButton(context).apply {
                    background = null
                    buttonDrawable = null
                    text = item
                    gravity = Gravity.CENTER
                    textSize = this@SegmentedFilterView.textSize
                    isChecked = false
                }
            val layoutParams = LinearLayout.LayoutParams(indicatorWidth, indicatorHeight)
            radioGroup.addView(radioButton, layoutParams)
        }
        // Applies the current colors to the new buttons; none is checked yet, so all start with
        // the unchecked color.
        updateTextColors(checkedTextColor, uncheckedTextColor)
    }

    fun selectPosition(position: Int) {
        // Out-of-range positions are ignored, including any position while there are no items.
        if (position in 0..<radioGroup.childCount) {
            (radioGroup.getChildAt(position) as RadioButton).run {
                val wasChecked = isChecked
                isChecked = true
                // Checking a new button fires the group listener from setOnCheckedCallback, which
                // already animates and notifies. This branch runs only when that listener will
                // not, or when the button was already checked, in which case the callback is
                // called again for the same position.
                if (onCheckedCallback == null || wasChecked) {
                    animateIndicatorTo(this.x)
                    onCheckedCallback?.onChecked(position)
                }
            }
        }
    }

    fun setItems(itemList: List<String>, defaultIndex: Int) {
        this.itemList = itemList
        // Old buttons are removed first, so repeated calls replace the items instead of appending
        // to them.
        radioGroup.removeAllViews()
        createRadioButtons()
        // Posted so the new buttons are laid out before their x is read; before layout every x is
        // 0.
        post {
            setChecked(defaultIndex)
        }
    }

    fun getCurrentPosition(): Int {
        // Returns 0 both for the first item and when no button is checked or the list is empty.
        var ret = 0
        for (i in 0 until radioGroup.childCount) {
            val child = radioGroup.getChildAt(i) as RadioButton
            if (child.isChecked) {
                ret  = i
                break
            }
        }
        return ret
    }

    fun updateTextColors(checkedColor: Int, uncheckedColor: Int) {
        checkedTextColor = checkedColor
        uncheckedTextColor = uncheckedColor
        // The guard lets colors be stored before the views exist; createRadioButtons applies the
        // stored colors later.
        if (::radioGroup.isInitialized) {
            for (i in 0 until radioGroup.childCount) {
                val radioButton = radioGroup.getChildAt(i) as RadioButton
                radioButton.setTextColor(
                    if (radioButton.isChecked) {
                        checkedTextColor
                    } else {
                        uncheckedTextColor
                    }
                )
            }
        }
    }

    private fun animateIndicatorTo(targetX: Float) {
        // Starts from the indicator's current x, so a call made mid-animation continues from the
        // in-between position.
        val animator = ValueAnimator.ofFloat(indicator.x, targetX)
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.duration = animationDuration.toLong()
        animator.addUpdateListener { valueAnimator ->
            indicator.x = valueAnimator.animatedValue as Float
        }
        animator.start()
    }

    fun setChecked(index: Int) {
        // Places the indicator without animation. When a group listener is installed, indicator.x
        // already equals the button's x when that listener runs, so it recolors the labels but
        // skips the animation and the callback.
        if (index in 0..<radioGroup.childCount) {
            val radioButton = radioGroup.getChildAt(index) as RadioButton
            indicator.x = radioButton.x
            radioButton.isChecked = true
        }
    }

    fun setContainerBackground(drawable: Drawable?) {
        setBackground(drawable)
    }

    fun setIndicatorBackground(drawable: Drawable?) {
        if (::indicator.isInitialized) {
            indicator.background = drawable
        }
    }

    fun setOnCheckedCallback(callback: OnCheckedListener) {
        onCheckedCallback = callback
        // Replaces any earlier group listener. The group reports the checked button by view id, so
        // the loop maps that id back to a child index.
        radioGroup.setOnCheckedChangeListener { _, id ->
            for (i in 0..<radioGroup.childCount) {
                val child = radioGroup.getChildAt(i)
                if (id == child.id) {
                    val targetX = child.x
                    // Equal positions mean the indicator already covers this button, as right
                    // after setChecked. With 36dp buttons and the indicator at 0, checking index 2
                    // animates it to 72dp and reports 2.
                    if (targetX != indicator.x) {
                        animateIndicatorTo(child.x)
                        onCheckedCallback?.onChecked(i)
                    }
                }
                // Every button is recolored on each change, so only the label whose id matches
                // gets the checked color.
                if (child is RadioButton) {
                    child.setTextColor(
                        if (id == child.id) {
                            checkedTextColor
                        } else {
                            uncheckedTextColor
                        }
                    )
                }
            }
        }
    }

    fun interface OnCheckedListener {
        fun onChecked(index: Int)
    }

}
