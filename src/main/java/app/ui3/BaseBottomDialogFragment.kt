/*
 * Base for bottom-anchored dialog fragments whose content is a view binding of type T.
 * onCreateDialog pins the window to the bottom with a slide animation style and cancel on outside
 * tap. onCreateView then inflates the binding and returns its root, and onStart sizes the window
 * to the screen width while keeping whatever height the window already has.
 */
package app.ui3

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.analytics.getSuperClassGenericType
import app.util2.ScreenUtil
import com.gh.gamecenter.R

abstract class BaseBottomDialogFragment<T : ViewBinding> : BaseDialogFragment() {

    protected lateinit var binding: T

    @Suppress("UNCHECKED_CAST")
    protected fun inflateBinding(inflater: LayoutInflater): T = javaClass.getSuperClassGenericType()
        .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
        .invoke(null, inflater, null, false) as T

    protected fun isFullWidth(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setWindowAnimations(R.style.dialog_bottom_animation)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is set only here, so reading it before onCreateView throws.
        binding = inflateBinding(inflater)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val width = if (isFullWidth()) {
            ScreenUtil.getScreenWidth()
        } else {
            dialog?.window?.attributes?.width ?: ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // Height falls back to WRAP_CONTENT only when the dialog or its window is null.
        val height = dialog?.window?.attributes?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT

        dialog?.window?.setLayout(width, height)
    }
}
