/*
 * Pages keyword search results for gift-pack entries into a RecyclerView, with a footer row. The
 * keyword comes from the parent of the owning fragment, and a page of 1 clears the list before the
 * request. Each page passes through DorsaniaUtils.removeDuplicateLibaos on the io scheduler and is
 * appended on the main thread. A second request then fetches statuses for the new entries, writes
 * them into dorsaniaList and redraws everything. The loading, loadFailed and reachedEnd flags are
 * shared with bindFooter, which draws the failed, complete and loading states itself. The fragment
 * also receives item clicks.
 */
package app.dorsania

import app.adapter.GiftViewHolder
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BaseRecyclerAdapter
import callback.ConcernListener
import callback.ItemClickListener
import com.gh.gamecenter.common.retrofit.Response
import com.gh.gamecenter.databinding.DorsaniaItemBinding
import com.gh.gamecenter.feature.entity.DorsaniaEntity
import com.gh.gamecenter.feature.entity.DorsaniaStatusEntity
import com.gh.gamecenter.resources.R
import com.gh.gamecenter.retrofit.RetrofitManager
import app.analytics.setBackgroundColorRes
import app.analytics3.DorsaniaUtils
import app.platform.PlatformManager
import app.util2.PairJoiner
import app.util2.TextUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.holder.FooterViewHolder
import retrofit2.HttpException

class DorsaniaFragmentAdapter(
    private val fragment: DorsaniaSearchFragment2,
    private val callBackListener: ConcernListener<Any>, private val entrance: String?
) : BaseRecyclerAdapter<RecyclerView.ViewHolder?>(fragment.context) {
    /**
     * Row n maps to index n, and the footer sits one past the end.
     */
    private val dorsaniaList: MutableList<DorsaniaEntity> = mutableListOf<DorsaniaEntity>()
    /**
     * Guards loadData so only one page request is in flight.
     */
    var loading = false
        private set
    /**
     * Set when a raw page has fewer than 20 entries; shown by the footer only.
     */
    var reachedEnd = false
        private set
    var loadFailed = false
        private set
    var selectedPosition = -1
    /**
     * The next page to request; it advances only after a successful reply.
     */
    private var page = 1
    /**
     * The fragment passed in serves as the item click listener for both rows and status buttons.
     */
    private val listListener: ItemClickListener = fragment

    init {
        // Loading starts at construction, but it does nothing unless the fragment's parent is a
        // DorsaniaSearchFragment holding a non-empty searchText.
        loadData()
    }

    fun loadData() {
        // 搜索关键词取自父 Fragment
        val parentFragment = fragment.parentFragment
        // The keyword is read only from a DorsaniaSearchFragment parent; any other parent gives null,
        // and nothing loads.
        val searchText = if (parentFragment is DorsaniaSearchFragment) parentFragment.searchText else null
        // Returns while a request is running or when there is no keyword.
        if (loading || TextUtils.isEmpty(searchText)) return
        // Only the first page empties the list, so later pages append to it.
        if (page == 1) dorsaniaList.clear()
        loading = true
        // Records the pre-filter page size for the end check below. Example: 20 entries filtered
        // down to 15 still count as a full page.
        var rawPageSize = 0
        // The keyword goes to the API as a pair built by PairJoiner.joinPairs, together with the
        // page number.
        RetrofitManager.getInstance().api.getDorsaniaList(PairJoiner.joinPairs("keyword", searchText), page).map { list: List<DorsaniaEntity> ->
            rawPageSize = list.size
            DorsaniaUtils.removeDuplicateLibaos(dorsaniaList, list)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Response<List<DorsaniaEntity>>() {
            override fun onResponse(response: List<DorsaniaEntity>?) {
                dorsaniaList.addAll(response!!)
                notifyDataSetChanged()
                // For example, a 12-entry page sets reachedEnd and calls onNoMoreData.
                if (rawPageSize < 20) {
                    reachedEnd = true
                    callBackListener.onNoMoreData("TAG")
                }
                if (dorsaniaList.size == 0) callBackListener.showEmpty() else callBackListener.showContent()
                // Statuses are requested only for entries added by this reply.
                if (response.isNotEmpty()) loadDorsaniaStatus(response)
                page++
                loading = false
                loadFailed = false
            }

            // Leaves page unchanged, so a retry requests the same page.
            override fun onFailure(exception: HttpException?) {
                callBackListener.showError()
                loadFailed = true
                loading = false
                notifyItemChanged(itemCount - 1)
            }
        })
    }

    fun getDorsaniaCount(): Int {
        return dorsaniaList.size
    }

    /**
     * Builds an id string such as "a-b-c" from the new entries, removing the trailing dash. With
     * no ids, nothing is sent.
     */
    private fun loadDorsaniaStatus(list: List<DorsaniaEntity>) {
        val builder = StringBuilder()
        for (i in list.indices) {
            builder.append(list[i].id)
            builder.append("-")
        }
        if (builder.isEmpty()) return
        builder.deleteCharAt(builder.length - 1)
        val dorsaniaIds = builder.toString()
        DorsaniaUtils.requestDorsaniaStatus(dorsaniaIds, object : DorsaniaUtils.ResultCallback {
            override fun onSuccess(response: Any) {
                DorsaniaUtils.applyDorsaniaStatuses(
                    response as List<DorsaniaStatusEntity>, dorsaniaList
                )
                // Redraws all rows so entries that now have a status bind their buttons.
                notifyDataSetChanged()
            }

            // On error, entries keep a null status, and bindDorsaniaItem leaves their buttons
            // inert.
            override fun onError(throwable: Throwable?) {
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_FOOTER) {
            val view = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            return FooterViewHolder(view)
        } else {
            val view = mLayoutInflater.inflate(R.layout.dorsania_item, parent, false)
            return GiftViewHolder(DorsaniaItemBinding.bind(view), listListener)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GiftViewHolder) {
            bindDorsaniaItem(holder, position)
        } else if (holder is FooterViewHolder) {
            bindFooter(holder)
        }
    }

    /**
     * An empty list shows no footer; otherwise the footer is one row past the entries.
     */
    override fun getItemCount(): Int {
        return if (dorsaniaList.size == 0) 0 else dorsaniaList.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) VIEW_TYPE_FOOTER else VIEW_TYPE_DORSANIA
    }

    /**
     * The states are checked in order: loadFailed wins over reachedEnd, and reachedEnd wins over
     * loading. The footer is clickable only in the failed state.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        holder.reset()
        when {
            loadFailed -> {
                holder.loading.visibility = View.GONE
                holder.hint.text = context.getString(R.string.loading_failed_retry)
                holder.itemView.isClickable = true
                // Retry clears the flag first, so the footer is redrawn as loading before loadData
                // runs.
                holder.itemView.setOnClickListener {
                    loadFailed = false
                    notifyItemChanged(itemCount - 1)
                    loadData()
                }
            }
            reachedEnd -> {
                holder.loading.visibility = View.GONE
                holder.itemView.isClickable = false
                holder.hint.text = context.getString(R.string.loading_complete)
            }
            else -> {
                holder.loading.visibility = View.VISIBLE
                holder.hint.setText(R.string.loading)
                holder.itemView.isClickable = false
            }
        }
    }

    /**
     * Binds the name, subtitle, icon and description; the status button is bound only when a
     * status exists.
     */
    private fun bindDorsaniaItem(holder: GiftViewHolder, position: Int) {
        val entity = dorsaniaList[position]
        holder.bindData(entity)
        val itemBinding: DorsaniaItemBinding = holder.binding
        itemBinding.root.setBackgroundColorRes(R.color.ui_surface)
        itemBinding.dorsaniaName.text = entity.name
        val subTitleBuilder: CharSequence?
        if (TextUtils.isEmpty(entity.platform)) {
            subTitleBuilder = entity.game?.getShortName()
        } else {
            val gameName = entity.game?.getShortName()
            val platformName: String? = PlatformManager.getInstance(context).getPlatformName(entity.platform)
            subTitleBuilder = TextUtil.concat(gameName, " - ", platformName)
        }
        itemBinding.dorsaniaGameName.text = subTitleBuilder
        itemBinding.dorsaniaGameIcon.loadIcon(
            entity.iconUrl, entity.gameKey, entity.game?.iconFloat
        )
        // Each "<br/>" is turned into a space.
        itemBinding.dorsaniaDes.text =
            if (entity.content!!.contains("<br/>")) entity.content!!.replace("<br/>".toRegex(), " ") else entity.content!!
        // The button is bound only after loadDorsaniaStatus has supplied a status.
        if (entity.status != null) {
            // Same call as in DorsaniaAdapter3, except the fourth argument is false here instead
            // of true.
            DorsaniaUtils.bindDorsaniaButton(context, itemBinding.dorsaniaBtnStatus,
                entity,
                false,
                null,
                false,
                "$entrance" + "+(礼包中心:最新)",
                "礼包中心-最新")
            {
                // Callback from bindDorsaniaButton that redraws just this row.
                notifyItemChanged(position)
            }
            // Button taps reach listListener only for entries with a packageName.
            if (!entity.packageName.isNullOrEmpty()) {
                itemBinding.dorsaniaBtnStatus.setOnClickListener {
                    listListener.onItemClick(
                        itemBinding.dorsaniaBtnStatus, position, entity
                    )
                }
            }
        }
        // This runs last because setOnClickListener above makes the view clickable; a button without
        // a status takes no tap (it may hold a recycled row's listener), so the tap goes to the row.
        itemBinding.dorsaniaBtnStatus.isClickable = entity.status != null
    }

    /**
     * The footer and item view types share these two ids.
     */
    companion object {
        private const val VIEW_TYPE_FOOTER = 14
        private const val VIEW_TYPE_DORSANIA = 15
    }
}
