/*
 * Pages gift-pack entries into a RecyclerView, with one footer row after them. loadData asks for a
 * page on the io scheduler and passes it through DorsaniaUtils.removeDuplicateLibaos against the
 * held list. On the main thread it appends the result and then requests statuses for just those
 * new entries. When the statuses arrive they are written into the shared dorsaniaList and every
 * row is redrawn, which lets bindDorsaniaItem bind the status button. The flags isLoading,
 * loadFailed and reachedEnd are set by loading and read by footer binding. Construction starts the
 * first load.
 */
package app.dorsania

import app.adapter.GiftViewHolder
import android.content.Context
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
import app.gameitem.GameItemViewHolder
import app.analytics3.DorsaniaUtils
import app.platform.PlatformManager
import app.util2.TextUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ui.holder.FooterViewHolder
import retrofit2.HttpException

/**
 * 礼包中心最新礼包列表
 */
class DorsaniaAdapter3(
    context: Context, private val callBackListener: ConcernListener<Any>,
    private val listListener: ItemClickListener, private val entrance: String?
) : BaseRecyclerAdapter<RecyclerView.ViewHolder?>(context) {
    /**
     * Backs every item row: row n shows index n here, and the footer sits at index size, one past
     * the end.
     */
    private val dorsaniaList: MutableList<DorsaniaEntity> = mutableListOf<DorsaniaEntity>()
    /**
     * Set from the start of a request until its reply arrives; loadData returns early while it is
     * set, so only one page request runs at a time.
     */
    var isLoading: Boolean = false
        private set
    /**
     * Set once a raw page has fewer than 10 entries; only the footer reads it, since loadData
     * itself does not check it.
     */
    var reachedEnd: Boolean = false
        private set
    /**
     * Set by onFailure and cleared by a successful reply or by a footer tap; bindFooter uses it to
     * decide whether a tap retries.
     */
    var loadFailed: Boolean = false
        private set
    var selectedPosition = -1
    /**
     * The next page to request, starting at 1. It advances only on success, so a retry after a
     * failure asks for the same page again.
     */
    private var page = 1

    init {
        // Building the adapter sends the first page request at once.
        loadData()
    }

    fun loadData() {
        if (isLoading) return
        isLoading = true
        // Redraws the footer row so it can show the loading state.
        notifyItemChanged(itemCount - 1)
        // Filled inside map with the page size before filtering, and read later in onResponse on
        // the main thread. Example: if a 10-entry page comes back as 7, the end check still sees
        // 10, and reachedEnd stays false.
        var rawPageSize = 0
        RetrofitManager.getInstance().api.getDorsaniaPage(page)
           .map { list: List<DorsaniaEntity> ->
                rawPageSize = list.size
                DorsaniaUtils.removeDuplicateLibaos(dorsaniaList, list)
            }
           .subscribeOn(Schedulers.io())
           .observeOn(AndroidSchedulers.mainThread())
           .subscribe(object : Response<List<DorsaniaEntity>>() {
                override fun onResponse(response: List<DorsaniaEntity>?) {
                    dorsaniaList.addAll(response!!)
                    // The new rows are announced; the status reply below only redraws rows already shown.
                    notifyDataSetChanged()
                    // A short page ends the list. For example, a 6-entry page sets reachedEnd and
                    // calls onNoMoreData.
                    if (rawPageSize < 10) {
                        reachedEnd = true
                        callBackListener.onNoMoreData("TAG")
                    }
                    // Empty versus content is judged on the whole list, not on this page.
                    if (dorsaniaList.size == 0) {
                        callBackListener.showEmpty()
                    } else {
                        callBackListener.showContent()
                    }
                    // Statuses are requested only for the entries just added.
                    if (response.isNotEmpty()) {
                        loadDorsaniaStatus(response)
                    }
                    page++
                    isLoading = false
                    loadFailed = false

                }

                // page is left unchanged here, so the footer's retry asks for the same page.
                override fun onFailure(exception: HttpException?) {
                    callBackListener.showError()
                    loadFailed = true
                    isLoading = false
                    notifyItemChanged(itemCount - 1)

                }
            })
    }

    fun getDorsaniaCount(): Int {
        return dorsaniaList.size
    }

    /**
     * Joins the ids with "-": ids a, b and c give "a-b-c", after the trailing dash is removed.
     */
    private fun loadDorsaniaStatus(list: List<DorsaniaEntity>) {
        val builder = StringBuilder()
        for (i in list.indices) {
            builder.append(list[i].id)
            builder.append("-")
        }
        // With no ids, nothing is sent; this also keeps deleteCharAt away from an empty builder.
        if (builder.isEmpty()) return
        builder.deleteCharAt(builder.length - 1)
        val dorsaniaIds = builder.toString()
        DorsaniaUtils.requestDorsaniaStatus(dorsaniaIds, object : DorsaniaUtils.ResultCallback {
            override fun onSuccess(response: Any?) {
                // Statuses are applied across the whole dorsaniaList, and then every row is
                // redrawn so their buttons bind.
                DorsaniaUtils.applyDorsaniaStatuses(response as List<DorsaniaStatusEntity>, dorsaniaList)
                notifyItemRangeChanged(0, itemCount)
            }

            // On error no statuses are applied, so those entries keep a null status and their
            // buttons stay unbound.
            override fun onError(throwable: Throwable?) {
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_FOOTER) {
            val view: View = mLayoutInflater.inflate(R.layout.refresh_footerview, parent, false)
            return FooterViewHolder(view)
        } else {
            val view: View = mLayoutInflater.inflate(R.layout.dorsania_item, parent, false)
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
     * reset clears the recycled footer first. The tap listener acts only while loadFailed is set:
     * it clears the flag, redraws the footer and reloads.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        holder.reset()
        holder.initFooterViewHolder(
            isLoading, loadFailed, reachedEnd, R.string.load_history_dorsania_hint
        )
        holder.itemView.setOnClickListener {
            if (loadFailed) {
                loadFailed = false
                notifyItemChanged(itemCount - 1)
                loadData()
            }
        }
    }

    /**
     * The subtitle is the game's short name alone when platform is empty; otherwise it reads "game
     * - platform", built through PlatformManager.
     */
    private fun bindDorsaniaItem(holder: GiftViewHolder, position: Int) {
        val entity: DorsaniaEntity = dorsaniaList[position]
        holder.bindData(entity)
        val itemBinding: DorsaniaItemBinding = holder.binding
        itemBinding.dorsaniaName.text = entity.name
        itemBinding.root.setBackgroundColorRes(R.color.ui_surface)
        val subTitleBuilder: CharSequence?
        if (TextUtils.isEmpty(entity.platform)) {
            subTitleBuilder = entity.game?.getShortName()
        } else {
            val gameName: String? = entity.game?.getShortName()
            val platformName: String? = PlatformManager.getInstance(context)
               .getPlatformName(entity.platform)
            subTitleBuilder = TextUtil.concat(gameName, " - ", platformName)
        }
        itemBinding.dorsaniaGameName.text = subTitleBuilder
        itemBinding.dorsaniaGameIcon.loadIcon(
            entity.iconUrl, entity.gameKey, entity.game?.iconFloat
        )
        // Each "<br/>" in the description becomes a space.
        itemBinding.dorsaniaDes.text =
            if (entity.content!!.contains("<br/>")) entity.content!!.replace(
                "<br/>".toRegex(), " "
            ) else entity.content!!
        // The button is bound only once loadDorsaniaStatus has filled in a status.
        if (entity.status != null) {
            DorsaniaUtils.bindDorsaniaButton(context, itemBinding.dorsaniaBtnStatus,
                entity,
                false,
                null,
                true,
                "$entrance+(礼包中心:最新)",
                "礼包中心-最新")
            {
                // Called back by bindDorsaniaButton to redraw only this row.
                notifyItemChanged(position)
            }
            // The button forwards taps to listListener with this entry only when packageName is
            // present.
            if (!entity.packageName.isNullOrEmpty()) {
                itemBinding.dorsaniaBtnStatus.setOnClickListener {
                    listListener.onItemClick(
                        itemBinding.dorsaniaBtnStatus, position, entity
                    )
                }
            }
        }
        entity.game?.toGameEntity()?.let {
            GameItemViewHolder.applySubtitleWithCallback(it, itemBinding.gameSubtitleTv)
        }
    }

    /**
     * No footer is shown while the list is empty: 0 entries give 0 rows, and 5 entries give 6 rows
     * with the footer at position 5.
     */
    override fun getItemCount(): Int {
        if (dorsaniaList.size == 0) return 0
        return dorsaniaList.size + 1
    }

    /**
     * The last position is always the footer, so item positions match dorsaniaList indices.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == itemCount - 1) {
            return VIEW_TYPE_FOOTER
        } else {
            return VIEW_TYPE_DORSANIA
        }
    }

    companion object {
        private const val VIEW_TYPE_FOOTER = 14
        private const val VIEW_TYPE_DORSANIA = 15
    }
}
