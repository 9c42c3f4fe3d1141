/*
 * Inflates views for an AppCompatActivity and tags each view with the raw values of its drawable,
 * src, text color, hint color and background attributes, so later code can read what the layout
 * asked for. View creation tries the AppCompat delegate first, then the activity, then the
 * LayoutInflater. On ClassNotFoundException it retries with the android.widget. prefix. Fresco
 * SimpleDraweeViews are also reset, and the parent's fragment container tag is copied onto each
 * child.
 */
package app.ui2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.R as FragmentR
import app.analytics.resetImageView
import com.facebook.drawee.view.SimpleDraweeView
import com.gh.gamecenter.R

class ViewTagFactory(private val activity: AppCompatActivity) : LayoutInflater.Factory2 {

    /**
     * Tag keys are string resource ids, which are unique ids and so work with View.setTag(int,
     * Object). They are vars exposed to Java as statics.
     */
    companion object {
        @JvmStatic
        var backgroundTagId = R.string.backgroundTag
        @JvmStatic
        var textColorTagId = R.string.textColorTag
        @JvmStatic
        var hintColorTagId = R.string.textColorHintTag
        @JvmStatic
        var srcTagId = R.string.srcTag
        @JvmStatic
        var startTagId = R.string.drawableStartTag
        @JvmStatic
        var topTagId = R.string.drawableTopTag
        @JvmStatic
        var endTagId = R.string.drawableEndTag
        @JvmStatic
        var bottomTagId = R.string.drawableBottomTag
    }

    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        var view: View? = null
        try {
            view = activity.delegate.createView(parent, name, context, attrs)
            if (view == null) {
                view = activity.onCreateView(parent, name, context, attrs)
            }

            if (view == null) {
                // A null prefix means the name must already be fully qualified, as with a custom
                // view's class name.
                view = activity.layoutInflater.createView(name, null, attrs)
            }
        } catch (e: Exception) {
            try {
                if (e is ClassNotFoundException) {
                    // Framework widgets written by simple name, such as TextView, become
                    // android.widget.TextView here. If this retry also fails, the error is
                    // swallowed.
                    view = activity.layoutInflater.createView(name, "android.widget.", attrs)
                }
            } catch (e: Exception) {
            }
            // Returns null only when an exception was thrown and no view was made, which leaves
            // view creation to the inflater.
            if (view == null) return null
        }

        for (i in 0 until attrs.attributeCount) {
            // Each matching attribute stores its unresolved string form, not the resolved drawable
            // or color. Several attribute names map to one tag, so if a layout sets both
            // drawableLeft and drawableStart, whichever comes later in the attribute set wins.
            when (attrs.getAttributeName(i).toString()) {
                "drawableStart", "drawableLeft", "drawableStartCompat", "drawableLeftCompat" -> view?.setTag(startTagId, attrs.getAttributeValue(i))
                "drawableEnd", "drawableRight", "drawableRightCompat", "drawableEndCompat" -> view?.setTag(endTagId, attrs.getAttributeValue(i))
                "drawableTop", "drawableTopCompat" -> view?.setTag(topTagId, attrs.getAttributeValue(i))
                "drawableBottom", "drawableBottomCompat" -> view?.setTag(bottomTagId, attrs.getAttributeValue(i))
                "srcCompat", "src" -> view?.setTag(srcTagId, attrs.getAttributeValue(i))
                "textColor" -> view?.setTag(textColorTagId, attrs.getAttributeValue(i))
                "textColorHint" -> view?.setTag(hintColorTagId, attrs.getAttributeValue(i))
                "background" -> view?.setTag(backgroundTagId, attrs.getAttributeValue(i))
            }
        }

        if (view is SimpleDraweeView) {
            view.resetImageView()
        }

        // A child of a view that carries the fragment container tag gets the same tag value, so it
        // can be read from the child as from its parent.
        parent?.getTag(FragmentR.id.fragment_container_view_tag)?.let {
            view?.setTag(FragmentR.id.fragment_container_view_tag, it)
        }

        return view
    }

    /**
     * The three-argument form without a parent goes straight to the activity, with no tagging or
     * fallbacks.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        return activity.onCreateView(name, context, attrs)
    }
}
