/*
 * Hosts the related-content list and fills it from the relatedLiveData of the parent fragment's
 * ArticleDetailViewModel. The list uses a RelatedArticleAdapter, a linear layout and a 24f-spaced
 * item decoration. The entrance argument is read once and passed to the adapter, which hands it to
 * the detail screens it opens.
 */
package app.articledetail

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.ui.IntervalItemDecoration
import app.ui3.ToolbarFragment

import com.gh.gamecenter.a1.R
import com.gh.gamecenter.databinding.FragmentArticleDetailRelatedContentListBinding

class RelatedArticleFragment : ToolbarFragment() {
    @get:JvmName("relatedViewModel")
    private val viewModel by viewModels<ArticleDetailViewModel>(ownerProducer = { requireParentFragment() })
    private lateinit var binding: FragmentArticleDetailRelatedContentListBinding

    /**
     * Holds the current item decoration so that onNightModeChanged can swap it.
     */
    private var adapter: IntervalItemDecoration? = null

    override fun getContentView(): View {
        binding = FragmentArticleDetailRelatedContentListBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()

        // Does nothing before onViewCreated has stored a decoration; otherwise the old decoration
        // is removed before a new one is added, so decorations never stack.
        adapter?.let {
            binding.contentList.removeItemDecoration(it)
            val itemDecoration = IntervalItemDecoration(context, 24f, false, R.color.ui_surface)
            binding.contentList.addItemDecoration(itemDecoration)

            adapter = itemDecoration
        }
    }

    override fun getLayoutId(): Int {
        return 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing arguments bundle or a missing key gives an empty entrance.
        val entrance = arguments?.getString("entrance") ?: ""

        val adapter = RelatedArticleAdapter(requireContext(), entrance)
        binding.contentList.adapter = adapter
        binding.contentList.layoutManager = LinearLayoutManager(context)

        IntervalItemDecoration(context, 24f, false, R.color.ui_surface)
        val itemDecoration = IntervalItemDecoration(context, 24f, false, R.color.ui_surface)
        binding.contentList.addItemDecoration(itemDecoration)

        this.adapter = itemDecoration

        // Observed with the view lifecycle, so updates stop once the view is destroyed; each new
        // list is passed whole to setData.
        getViewModel().relatedLiveData.observe(viewLifecycleOwner) {
            adapter.setData(it)
        }
    }

    fun getViewModel() = viewModel
}
