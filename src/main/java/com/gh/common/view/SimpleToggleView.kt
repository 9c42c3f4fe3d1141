/*
 * Inflates the toggle layout into this ConstraintLayout in the three-argument constructor, which
 * the other two constructors chain to. It exposes the switch image, hint text and Lottie view as
 * lazily looked-up properties.
 */
package com.gh.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.gh.gamecenter.common.R
import com.fenvifen.view.CheckableImageView

/**
 * 简单开关View
 */
class SimpleToggleView : ConstraintLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_simple_toggle, this)
    }

    /**
     * Looked up on first access and cached after that, so it relies on the inflation done in the
     * constructor.
     */
    val switchIv: CheckableImageView by lazy {
        findViewById(R.id.switchIv)
    }

    val hintTv: TextView by lazy {
        findViewById(R.id.hintTv)
    }

    val lottieView: LottieAnimationView by lazy {
        findViewById(R.id.lottieView)
    }
}
