/*
 * Hosts the mini game screen: a search bar whose click opens search with a fixed hint and type,
 * and a container that holds one MiniGameListFragment. The content view is inflated through view
 * binding in getContentView, and bindClickListeners reads that binding, so getContentView must run
 * first or the lateinit property throws.
 */
package app.subject2

import android.os.Bundle
import android.view.View
import app.analytics3.GameNavigator
import app.ui3.ToolbarFragment
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.FragmentQgameHomeBinding

class MiniGameHomeFragment : ToolbarFragment() {

    /**
     * Returns 0 because the view is supplied by getContentView from the binding instead of a
     * layout id.
     */
    override fun getLayoutId(): Int = 0

    private lateinit var viewBinding: FragmentQgameHomeBinding

    override fun getContentView(): View {
        viewBinding = FragmentQgameHomeBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun bindClickListeners(view: View?) {
        super.bindClickListeners(view)
        viewBinding.searchBar.root.setOnClickListener {
            onSearchClick(it)
        }
    }

    companion object {
        /**
         * Kept in the companion so other screens can open the same search without an instance of
         * this fragment.
         */
        fun onSearchClick(view: View) {
            GameNavigator.openSearch(view.context, "请输入小游戏关键词", "小游戏")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSubtitle(getString(R.string.mini_game_title))

        // After recreation the child manager already holds the restored list fragment, so it is
        // reused instead of adding a second instance.
        val fragment = childFragmentManager.findFragmentById(R.id.wrapper_content)
            ?: MiniGameListFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.wrapper_content, fragment)
            .commitAllowingStateLoss()
    }
}
