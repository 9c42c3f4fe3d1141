/*
 * Hosts the article-picking list, pairing InsertArticleAdapter with an InsertArticleViewModel
 * whose data source depends on the ArticleType passed in arguments. The type must be set before
 * the view model is created, which is why onCreate reads it before calling super. The divider
 * decoration is rebuilt on night-mode changes so it matches the new theme.
 */
package app.askanswer

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.ui.CustomDividerItemDecoration
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.feature.entity.ArticleEntity
import com.gh.gamecenter.qa.editor.InsertArticleWrapperActivity

class InsertArticleFragment : BaseListFragment<ArticleEntity, InsertArticleViewModel>() {
    private var adapter: InsertArticleAdapter? = null
    private var articleType: InsertArticleWrapperActivity.ArticleType = InsertArticleWrapperActivity.ArticleType.MINE_ARTICLE

    override fun provideListAdapter(): InsertArticleAdapter {
        // The adapter is created once and reused on later calls.
        if (adapter == null) {
            adapter = InsertArticleAdapter(requireContext(),entrance)
        }
        return adapter!!
    }

    override fun createViewModel(): InsertArticleViewModel {
        // The factory passes in articleType. The provider is scoped to this fragment, so later
        // calls return the same view model.
        return ViewModelProviders.of(this, InsertArticleViewModel.InsertArticleViewModelFactory(articleType)).get(InsertArticleViewModel::class.java)
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Replace the existing divider so it picks up the new theme
        if (recyclerView?.getItemDecorationCount() ?: 0 > 0) {
            // This assumes the divider is the decoration at index 0.
            recyclerView?.removeItemDecorationAt(0)
            recyclerView?.addItemDecoration(createItemDecoration())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The non-null cast throws if the "ArticleType" argument is missing. The value is read
        // before super.onCreate, so a createViewModel call during super.onCreate already sees it.
        articleType = arguments?.getSerializable("ArticleType") as InsertArticleWrapperActivity.ArticleType
        super.onCreate(savedInstanceState)
    }

    override fun createItemDecoration(): RecyclerView.ItemDecoration {
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_20)
        // No divider is drawn after the last item.
        val itemDecoration = CustomDividerItemDecoration(requireContext(), notDecorateTheLastItem = true)
        itemDecoration.setDrawable(drawable!!)
        return itemDecoration
    }

}
