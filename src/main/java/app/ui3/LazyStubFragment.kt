package app.ui3

import android.os.Bundle
import android.view.View
import android.view.ViewStub
import com.gh.gamecenter.R

abstract class LazyStubFragment : LazyFragment() {

    /**
     * Set in onCreate before super, so getLayoutId already sees it when the layout is chosen.
     */
    private var restored: Boolean = false
    private var viewStub: ViewStub? = null

    @Deprecated(
        message = "使用了 LazyFragment 以后不要 override getLayoutId()，建议 override getRealLayoutId() 或者 getStubLayoutId()",
        replaceWith = ReplaceWith("LazyFragment.getRealLayoutId()")
    )
    override fun getLayoutId(): Int {
        // A restored fragment inflates the real layout directly; otherwise a stub layout is shown
        // until the lazy load.
        return if (isRestored()) getRealLayoutId() else getStubLayoutId()
    }

    open fun onStubInflated(inflatedView: View) {}

    open fun onViewInflated() {}

    protected abstract fun getRealLayoutId(): Int

    protected open fun getStubLayoutId(): Int = R.layout.fragment_lazy_stub

    override fun bindClickListeners(view: View?) {
        super.bindClickListeners(view)
        if (!isRestored()) {
            // The stub exists only in the stub layout, so it is looked up only when not restored.
            // The default stub layout names it lazy_view_stub; the stub layouts that subclasses
            // give (fragment_stub, fragment_list_base_stub, ...) name it stub.
            viewStub = rootView.findViewById(R.id.lazy_view_stub) ?: rootView.findViewById(R.id.stub)
        }
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        inflateStubView()
        onViewInflated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            restored = true
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * rootView is replaced with the inflated view, so later lookups use the real layout.
     */
    protected open fun inflateStubView() {
        if (isRestored()) {
            onStubInflated(rootView)
        } else {
            viewStub?.let { stub ->
                stub.layoutResource = getRealLayoutId()
                stub.setOnInflateListener { _, inflatedView ->
                    onStubInflated(inflatedView)
                }
                stub.inflate()?.let { view ->
                    rootView = view
                }
            }
        }
    }

    protected fun isRestored(): Boolean {
        return restored
    }
}
