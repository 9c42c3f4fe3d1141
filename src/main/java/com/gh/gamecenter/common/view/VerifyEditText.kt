/*
 * A verification-code input that shows one TextView cell per character, while the real typing goes
 * into a hidden 1×1 EditText. The init block reads styled attributes and builds that EditText with
 * a length filter equal to the cell count. Its TextWatcher mirrors each edit into the cell at the
 * edit position, moves the focus background, and fires the change and completion listeners.
 * setDefaultContent, clear and setCellStyle update the EditText and the cells together. The
 * keyboard is requested 500 ms after attaching and again on any click on the row.
 */
package com.gh.gamecenter.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.gh.gamecenter.R

class VerifyEditText @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : LinearLayout(context,
        attrs, defStyleAttr) {
    /**
     * The cells in left-to-right order; init fills this list with one cell per character of the
     * clamped length.
     */
    private val textViews: MutableList<TextView> = ArrayList()
    private var mContext: Context? = null
    private var editText: EditText
    private var onCompleteListener: OnCompleteListener? = null
    private var onTextChangedListener: OnTextChangedListener? = null
    /**
     * focusBackground marks the cell that will receive the next character, and normalBackground
     * marks the others. A null drawable leaves a cell's current background unchanged.
     */
    private var normalBackground: Drawable? = null
    private var focusBackground: Drawable? = null
    private var textColor = 0

    /**
     * Gives an empty string when the EditText holds no text.
     */
    val content: String
        get() {
            val editable = editText.text
            return if (TextUtils.isEmpty(editable)) {
                ""
            } else editable.toString()
        }

    /**
     * setText also runs the TextWatcher, which puts the whole inserted text into the first cell.
     * The loop below then rewrites each cell with its own character.
     */
    fun setDefaultContent(content: String) {
        val listener = onCompleteListener
        // The completion listener is detached so setText cannot report completion. It is reported
        // at most once, below.
        onCompleteListener = null
        editText.setText(content)
        onCompleteListener = listener
        editText.requestFocus()
        val chars = content.toCharArray()
        // Example: with 4 cells and content "123456", the length filter keeps "1234", four cells
        // are filled, and completion reports "1234".
        val length = chars.size.coerceAtMost(textViews.size)
        for (i in 0 until length) {
            val c = chars[i].toString()
            val tv = textViews[i]
            tv.text = c
            setCellBackground(tv, focusBackground)
        }

        // Completion fires only when the content covers every cell; with 3 characters on 4 cells
        // nothing is reported.
        if (onCompleteListener != null && length == textViews.size) {
            onCompleteListener!!.onComplete(content.substring(0, length))
        }
    }

    /**
     * If the field is already full, the new listener is called at once.
     */
    fun setOnCompleteListener(onCompleteListener: OnCompleteListener?) {
        this.onCompleteListener = onCompleteListener
        val editable = editText.text
        if (!TextUtils.isEmpty(editable) && editable.toString().length == textViews.size) {
            this.onCompleteListener?.onComplete(editable.toString())
        }
    }

    /**
     * A non-null listener is called at once with the current text, even when that text is empty.
     */
    fun setOnTextChangedListener(listener: OnTextChangedListener?) {
        onTextChangedListener = listener
        if (listener != null) {
            listener.onChanged(editText.text.toString())
        }
    }

    /**
     * The EditText is cleared first so the watcher sees the empty text. The loop then resets every
     * cell and marks the first one as the next input.
     */
    fun clear() {
        editText.setText("")
        val size = textViews.size
        for (i in 0 until size) {
            val view = textViews[i]
            view.text = ""
            setCellBackground(view, if (i == 0) focusBackground else normalBackground)
        }
    }

    fun interface OnCompleteListener {
        fun onComplete(content: String)
    }

    fun interface OnTextChangedListener {
        fun onChanged(text: String)
    }

    /**
     * Both conversions use scaledDensity and round half up. With scaledDensity 3, 14 sp becomes 42
     * px, and 42 px becomes 14 sp again.
     */
    private fun spToPx(context: Context, spVal: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (0.5f + spVal * fontScale).toInt()
    }

    private fun pxToSp(context: Context, pxVal: Float): Int {
        val fontScale = context.resources.displayMetrics.scaledDensity
        return (0.5f + pxVal / fontScale).toInt()
    }

    private fun setCellBackground(tv: TextView, drawable: Drawable?) {
        if (drawable != null) {
            tv.background = drawable
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        editText.postDelayed({ showSoftKeyboard() }, 500)
    }

    /**
     * The first empty cell gets the focus background, and every other cell gets the normal one.
     * Example: cells "1", "2", "", "" put the focus on the third cell.
     */
    fun setCellStyle(
            normalDrawable: Drawable?,
            focusDrawable: Drawable?,
            @ColorInt color: Int
    ) {
        normalBackground = normalDrawable
        focusBackground = focusDrawable
        textColor = color
        var isFirst = true
        for (tv in textViews) {
            tv.text.run {
                if (isNullOrEmpty() && isFirst) {
                    setCellBackground(tv, focusBackground)
                    isFirst = false
                } else setCellBackground(tv, normalBackground)
            }
            tv.setTextColor(color)
        }
    }

    /**
     * Asks for the keyboard on the hidden EditText with the SHOW_FORCED flag.
     */
    fun showSoftKeyboard() {
        val imm = mContext?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
    }

    /**
     * The width and margin defaults go through getDimension and so count as raw pixels. The text
     * size default is in sp, and the hide delay is in milliseconds.
     */
    companion object {
        private const val DEFAULT_LENGTH = 4
        private const val DEFAULT_WIDTH = 100
        private const val DEFAULT_MARGIN = 50
        private const val DEFAULT_TEXT_SIZE = 14
        private const val DEFAULT_HIDE_DELAY = 200
    }

    init {
        mContext = context
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val styleable = context.obtainStyledAttributes(attrs, R.styleable.verify_code_edit_text)
        normalBackground = styleable.getDrawable(R.styleable.verify_code_edit_text_normal_background)
        focusBackground = styleable.getDrawable(R.styleable.verify_code_edit_text_focus_background)
        textColor = styleable.getColor(R.styleable.verify_code_edit_text_text_color, ContextCompat.getColor(context, R.color.black))
        var length = styleable.getInt(R.styleable.verify_code_edit_text_length, DEFAULT_LENGTH)
        val inputTypeValue = styleable.getInt(R.styleable.verify_code_edit_text_input_type, InputType.TYPE_CLASS_NUMBER)
        val hideDelay = styleable.getInt(R.styleable.verify_code_edit_text_hide_delay, DEFAULT_HIDE_DELAY)
        val width = styleable.getDimension(R.styleable.verify_code_edit_text_width, DEFAULT_WIDTH.toFloat()).toInt()
        val height = styleable.getDimension(R.styleable.verify_code_edit_text_height, 0f).toInt()
        val margin = styleable.getDimension(R.styleable.verify_code_edit_text_margin, DEFAULT_MARGIN.toFloat()).toInt()
        // TextView.textSize takes sp, so the pixel dimension from the attribute is converted back
        // to sp.
        val textSize = pxToSp(context, styleable.getDimension(R.styleable.verify_code_edit_text_text_size, spToPx(context, DEFAULT_TEXT_SIZE.toFloat()).toFloat()))
                .toFloat()
        val hideReturnsTransformationMethod = styleable.getBoolean(R.styleable.verify_code_edit_text_hide_return_transformation, false)
        styleable.recycle()
        // At least two cells are always built.
        if (length < 2) {
            length = 2
        }
        val editText = EditText(context)
        editText.inputType = inputTypeValue
        // A 1×1 size keeps the EditText able to hold focus and take input while the cells show the
        // text.
        editText.layoutParams = LayoutParams(1, 1)
        editText.isCursorVisible = false
        editText.background = null
        // Capping the text at the cell count keeps start, and start + 1 where it is used, inside
        // textViews for single-character edits.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                // Example: typing a third digit gives start 2, before 0 and count 1, so cell 3
                // gets the focus background and cell 2 shows the digit. Deleting it gives start 2,
                // before 1 and count 0, so the focus moves back to cell 2 and its text is cleared.
                val currentTextView = textViews[start]
                if (count == 1) {
                    if (start < length - 1) {
                        setCellBackground(textViews[start + 1], focusBackground)
                    }
                }
                if (count == 0) {
                    if (start < length - 1) {
                        setCellBackground(textViews[start + 1], normalBackground)
                    }
                    setCellBackground(currentTextView, focusBackground)
                } else {
                    setCellBackground(currentTextView, normalBackground)
                }
                // before == 0 means pure insertion, so the cell gets everything from start to the
                // end.
                if (before == 0) {
                    val c = s.subSequence(start, s.length)
                    currentTextView.text = c
                    // With this attribute set, the character shows briefly and is masked as a
                    // password after hideDelay.
                    if (hideReturnsTransformationMethod) {
                        currentTextView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                        currentTextView.postDelayed({ maskText(currentTextView) }
                                , hideDelay.toLong())
                    }
                } else {
                    currentTextView.text = ""
                }
                // call listener
                if (onTextChangedListener != null) {
                    onTextChangedListener!!.onChanged(s.toString())
                }
                // The length filter caps the text, so this fires when every cell is filled.
                if (onCompleteListener != null && s.length == textViews.size) {
                    onCompleteListener!!.onComplete(s.toString())
                }
            }

            private fun maskText(currentTextView: TextView) {
                currentTextView.transformationMethod = PasswordTransformationMethod.getInstance()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        addView(editText)
        this.editText = editText
        // A click anywhere on the row moves focus to the hidden EditText.
        setOnClickListener {
            editText.requestFocus()
            showSoftKeyboard()
        }
        for (i in 0 until length) {
            val tv = TextView(context)
            tv.textSize = textSize
            tv.gravity = Gravity.CENTER
            tv.setTextColor(textColor)
            // A height of 0, the default, means the cell wraps its content.
            val params = LayoutParams(width, if (height == 0) LayoutParams.WRAP_CONTENT else height)
            if (i == 0) {
                // The first cell gets -1 and every later cell gets margin, so margin only
                // separates neighbouring cells.
                params.leftMargin = -1
            } else {
                params.leftMargin = margin
            }
            tv.layoutParams = params
            // The first cell starts with the focus background as the next input.
            setCellBackground(tv, if (i == 0) focusBackground else normalBackground)
            addView(tv)
            textViews.add(tv)
        }
    }
}
