/*
 * Lists the questions of one help category as tappable titles. A tap on content that starts with
 * "http" opens that address directly in the web activity found through ARouter. Any other content
 * opens a help page URL built from a dev or production base, the question id and the category id.
 * After either path, an analytics event records the entry with the HTML-stripped title and the
 * class name of the hosting context. The collection id only changes a flag passed to the web
 * intent.
 */
package app.feedback2

import app.analytics2.QaAnalytics
import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.gh.gamecenter.core.provider.IWebProvider
import com.gh.gamecenter.feedback.databinding.HelpQaItemBinding
import com.gh.gamecenter.feedback.entity.HelpCategoryEntity
import app.analytics.DebugTools
import app.analytics.getLayoutInflater
import app.util2.TextUtil

class HelpQaAdapter(
    val context: Context,
    val helpCategoryEntity: HelpCategoryEntity,
    val mQaCollectionId: String?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HelpQaViewHolder) {
            // Positions index helpCategoryEntity.helpEntities, the same list whose size
            // getItemCount returns.
            val entity = helpCategoryEntity.helpEntities[position]

            // The item layout's root view is the title TextView itself
            val titleView = holder.itemView as TextView
            titleView.text = entity.title

            titleView.setOnClickListener {

                // The prefix check also matches "https", so any such content is treated as a full
                // address and opened as it is.
                if (entity.content.startsWith("http")) {
                    val provider = ARouter.getInstance()
                        .build("/services/webActivity")
                        .navigation() as? IWebProvider
                    context.startActivity(
                        provider?.getWebIntentAutoTitle(context, entity.content, false)
                    )
                } else {
                    // DebugTools.isDevEnv picks the base, so dev builds load help pages from the
                    // dev host.
                    val baseUrl = if (DebugTools.isDevEnv()) {
                        "https://dev-static.help-center.example/web/help/help.html?content="
                    } else "https://static.help-center.example/web/help/help.html?content="

                    // With entity id "a1" and category id "c9", the production result is
                    // ".../help.html?content=a1&help_id=c9"; neither value is URL-encoded.
                    val url =
                        "$baseUrl${entity.id}&help_id=${helpCategoryEntity.id}"

                    val provider = ARouter.getInstance()
                        .build("/services/webActivity")
                        .navigation() as? IWebProvider
                    // The last argument is 1 when no collection id was given and 0 when the list
                    // belongs to a collection. The category name goes along as the page title.
                    val intent = provider?.getWebIntentWithQa(
                        context,
                        url,
                        helpCategoryEntity.name,
                        false,
                        if (mQaCollectionId.isNullOrEmpty()) 1 else 0
                    )

                    // The activity starts only when the provider returned an intent.
                    intent?.let {
                        context.startActivity(it)
                    }
                }

                val clickName = if (!mQaCollectionId.isNullOrEmpty()) {
                    "点击首页+${TextUtil.stripHtml(entity.title)}"
                } else {
                    "点击首页+${TextUtil.stripHtml(entity.title)}"
                }

                // The title is stripped of HTML before logging. context.javaClass.simpleName names
                // the class of whatever Context the adapter was given, usually the hosting
                // activity.
                QaAnalytics.trackEnterContentDetail(
                    "其他位置",
                    entity.id,
                    TextUtil.stripHtml(entity.title),
                    helpCategoryEntity.id,
                    context.javaClass.simpleName
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The binding is inflated with the parent's inflater and not attached, as RecyclerView
        // requires.
        val binding = HelpQaItemBinding.inflate(parent.getLayoutInflater(), parent, false)
        return HelpQaViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return helpCategoryEntity.helpEntities.size
    }

    class HelpQaViewHolder(val binding: HelpQaItemBinding) : RecyclerView.ViewHolder(binding.root)
}
