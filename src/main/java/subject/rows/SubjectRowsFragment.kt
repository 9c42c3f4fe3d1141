/*
 * Builds a filter screen for a subject list. It reads a settings entity and subject data from the
 * arguments, adds one row of checkable labels per label group and, optionally, a sort/size filter
 * view, then hosts a SubjectListFragment as a child. Label clicks and filter callbacks update
 * filterParams, sizeFilter and subjectData.sort. applyFilterQuery then turns that shared state
 * into a comma-joined filter string and passes it to the list fragment together with the sort and
 * the size. bindClickListeners must run first, because it sets every lateinit field that the other
 * methods read.
 */
package subject.rows

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.LinearLayout
import app.analytics.setGone
import app.subject.SubjectListFragment
import app.ui3.BaseSyncFragment
import app.util2.PairJoiner
import androidx.core.view.children
import com.gh.common.view.ConfigFilterView
import com.gh.gamecenter.common.R
import com.gh.gamecenter.entity.SubjectData
import com.gh.gamecenter.entity.SubjectSettingEntity

class SubjectRowsFragment : BaseSyncFragment<Any>() {

    private lateinit var settingEntity: SubjectSettingEntity
    private lateinit var subjectData: SubjectData
    private lateinit var listFragment: SubjectListFragment

    private lateinit var labelsContainer: LinearLayout

    /**
     * Keys are label-group names plus "min_size" and "max_size". An empty value means the group's
     * first label is selected, and applyFilterQuery then leaves that group out.
     */
    private val filterParams = hashMapOf<String, String>()
    /**
     * Only the text is set here. This value goes to the list unchanged until the user picks a
     * size.
     */
    private var sizeFilter: SubjectSettingEntity.Size = SubjectSettingEntity.Size(text = "全部大小")

    override fun getLayoutId(): Int {
        return R.layout.fragment_subject_rows
    }

    override fun bindClickListeners(rootView: View) {
        super.bindClickListeners(rootView)
        // Both arguments are required. If either is absent, the method returns before any labels,
        // filter view or list fragment are built.
        settingEntity = arguments?.getParcelable<SubjectSettingEntity>(SubjectSettingEntity::class.java.simpleName) ?: return
        subjectData = arguments?.getParcelable<SubjectData>("subjectData") ?: return

        run {
            // Puts each group's own name at index 0 of its label list, so the first choice in
            // every row stands for that group with no filter. The firstOrNull check stops the name
            // from being inserted a second time when the list already starts with it.
            settingEntity.typeEntity.labels.forEach { labelEntity: SubjectSettingEntity.LabelEntity ->
                if (labelEntity.label.firstOrNull() != labelEntity.name) labelEntity.label.add(0, labelEntity.name)
            }
        }

        labelsContainer = rootView.findViewById(R.id.rows_labels_container)
        // The labels are populated before setupConfigFilter, so the filter view is appended below
        // the label rows in the same container.
        populateLabels()

        setupConfigFilter()

        // Reuses a child already registered under this tag, for example after recreation, so a
        // second list is not stacked. The child gets this fragment's arguments.
        listFragment = (childFragmentManager.findFragmentByTag(SubjectListFragment::class.java.name) as? SubjectListFragment) ?: SubjectListFragment()
        listFragment.arguments = arguments
        childFragmentManager.beginTransaction().replace(R.id.rows_list_container, listFragment, SubjectListFragment::class.java.name).commitAllowingStateLoss()
    }

    private fun setupConfigFilter() {
        if (settingEntity.filter == "on") {
            val configFilter = ConfigFilterView(requireContext())
            val ratingTv = configFilter.ratingTv.apply {
                visibility = View.VISIBLE
            }
            // Up to four option strings relabel the update, recommended, newest and rating views
            // in that order. Entries past the fourth are ignored.
            settingEntity.filterOptions.forEachIndexed { index: Int, s: String? ->
                when (index) {
                    0 -> {
                        configFilter.updateTv.text = s
                    }

                    1 -> {
                        configFilter.recommendedTv.text = s
                    }

                    2 -> {
                        configFilter.newestTv.text = s
                    }

                    3 -> {
                        configFilter.ratingTv.text = s
                    }
                }
            }
            // The first option's text picks the initial sort, and any text not matched falls back
            // to position ascending. For example, options ["最新", …] put "最新" on updateTv and give
            // publish with -1.
            subjectData.sort = when (configFilter.updateTv.text) {
                "更新" -> PairJoiner.joinPairs("update_time", "-1")
                "最新" -> PairJoiner.joinPairs("publish", "-1")
                "评分" -> PairJoiner.joinPairs("star", "-1")
                else -> PairJoiner.joinPairs("position", "1")
            }

            // Views beyond the option count are hidden. With two options, newestTv and ratingTv
            // are gone.
            configFilter.updateTv.setGone(settingEntity.filterOptions.isEmpty())
            configFilter.recommendedTv.setGone(settingEntity.filterOptions.size <= 1)
            configFilter.newestTv.setGone(settingEntity.filterOptions.size <= 2)
            ratingTv.setGone(settingEntity.filterOptions.size <= 3)
            configFilter.setSizeFilterArray(settingEntity.filterSizes)

            labelsContainer.addView(configFilter)
            configFilter.setOnConfigSetupListener(object : ConfigFilterView.OnConfigFilterSetupListener {
                override fun onSortSelected(sort: ConfigFilterView.SortType) {
                    // The sort type only chooses a view. The sort key comes from that view's
                    // current text, so SortType.RATING on a view relabeled "更新" sorts by
                    // update_time.
                    val sortQuery = when (when (sort) {
                        ConfigFilterView.SortType.RATING -> configFilter.ratingTv
                        ConfigFilterView.SortType.NEWEST -> configFilter.newestTv
                        ConfigFilterView.SortType.UPDATE -> configFilter.updateTv
                        else -> configFilter.recommendedTv
                    }.text) {
                        "更新" -> PairJoiner.joinPairs("update_time", "-1")
                        "最新" -> PairJoiner.joinPairs("publish", "-1")
                        "评分" -> PairJoiner.joinPairs("star", "-1")
                        else -> PairJoiner.joinPairs("position", "1")
                    }
                    // The list is reloaded only when the sort query actually changes.
                    if (subjectData.sort != sortQuery) {
                        subjectData.sort = sortQuery
                        applyFilterQuery()
                    }
                }

                override fun onSizeMenuOpen() {
                    subjectData.subjectName
                }

                override fun onSizeSelected(sortSize: SubjectSettingEntity.Size) {
                    // Bounds are stored as strings. applyFilterQuery treats "-1" as no bound.
                    filterParams["min_size"] = sortSize.min.toString()
                    filterParams["max_size"] = sortSize.max.toString()
                    sizeFilter = sortSize
                    applyFilterQuery()
                    "${sortSize.text}_${subjectData.subjectName}"
                }
            })
        }
    }

    @SuppressLint("InflateParams")
    private fun populateLabels() {
        val inflater = LayoutInflater.from(context)
        settingEntity.typeEntity.labels.forEach { item: SubjectSettingEntity.LabelEntity ->
            // label item
            val labelView = inflater.inflate(R.layout.subject_rows_label, labelsContainer, false)
            val labelContainer = labelView.findViewById<LinearLayout>(R.id.label_container)
            item.label.forEachIndexed { index: Int, labelValue: String ->
                val itemView = inflater.inflate(R.layout.subject_rows_label_item, labelContainer, false)
                val checkedTextView = itemView.findViewById<CheckedTextView>(R.id.label)
                // The first item of every row, which is the group name, starts checked and matches
                // the empty value in filterParams.
                if (index == 0) checkedTextView.isChecked = true
                checkedTextView.text = labelValue

                // item click
                checkedTextView.setOnClickListener(LabelClickListener(item, index, labelValue, labelContainer, checkedTextView))

                //item add container
                labelContainer.addView(itemView)
            }

            // label add label list container
            labelsContainer.addView(labelView)
        }
    }

    private fun selectLabel(container: LinearLayout, labelView: CheckedTextView) {
        for (i in 0 until container.childCount) {
            val item = container.getChildAt(i)
            if (item is CheckedTextView && item.isChecked) item.isChecked = false
        }
        labelView.isChecked = true
    }

    private inner class LabelClickListener(
        private val labels: SubjectSettingEntity.LabelEntity,
        private val index: Int,
        private val labelName: String,
        private val container: LinearLayout,
        private val labelView: CheckedTextView,
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Index 0 stores an empty string, which clears this group from the tags part of the
            // query.
            filterParams[labels.name] = if (index == 0) "" else labelName
            selectLabel(container, labelView)
            applyFilterQuery()
        }
    }

    /**
     * The query is built in up to four parts: tags, min_size, max_size and type. Each part is
     * appended after a comma only when the query already has content.
     */
    private fun applyFilterQuery() {
        var filterQuery = ""

        var tags = ""
        // Non-empty label values are joined with "-" in HashMap iteration order, not in click
        // order. For example, groups holding "A" and "B" give "A-B" once the trailing dash is
        // removed.
        filterParams.keys.forEach { key: String ->
            if (key != "min_size" && key != "max_size") {
                val param = filterParams[key]
                if (!param.isNullOrEmpty()) {
                    tags += "$param-"
                }
            }
        }
        if (tags.isNotEmpty()) {
            // drop the trailing separator
            filterQuery = PairJoiner.joinPairs("tags", tags.removeRange(tags.length - 1, tags.length))
        }

        val minSize = filterParams["min_size"]
        // A bound of "-1" and an unset bound are both skipped.
        if (minSize != null && minSize != "-1") {
            val sizeQuery = PairJoiner.joinPairs("min_size", minSize)
            filterQuery = if (filterQuery.isNotEmpty()) "$filterQuery,$sizeQuery" else sizeQuery
        }

        val maxSize = filterParams["max_size"]
        if (maxSize != null && maxSize != "-1") {
            val sizeQuery = PairJoiner.joinPairs("max_size", maxSize)
            filterQuery = if (filterQuery.isNotEmpty()) "$filterQuery,$sizeQuery" else sizeQuery
        }

        // type
        if ((minSize == "-1" || minSize == null) && (maxSize == "-1" || maxSize == null)) {
            val typeQuery = PairJoiner.joinPairs("type", if (filterQuery.contains("tags")) "不显示头图" else "全部")
            filterQuery = if (filterQuery.isNotEmpty()) "$filterQuery,$typeQuery" else typeQuery
        }

        subjectData.filter = filterQuery
        // Sends the text of every checked label, including the group-name items at index 0, before
        // the filter is applied.
        listFragment.selectedTags = collectCheckedLabels(labelsContainer)
        listFragment.applyFilter(subjectData.filter, subjectData.sort, sizeFilter)
    }

    /**
     * Walks the view tree depth-first. It collects checked CheckedTextViews and recurses only into
     * ViewGroups that are not themselves collected.
     */
    private fun collectCheckedLabels(viewGroup: ViewGroup): ArrayList<String> {
        val checkedLabels = arrayListOf<String>()
        viewGroup.children.forEach { child ->
            if (child is CheckedTextView && child.isChecked) {
                checkedLabels.add(child.text.toString())
            } else if (child is ViewGroup) {
                checkedLabels.addAll(collectCheckedLabels(child))
            }
        }
        return checkedLabels
    }
}
