/*
 * Shows a fixed list of suggested games, each with its icon, its name and a label chosen from its
 * type. Tapping a row returns that game to the caller as an activity result and closes the screen,
 * but only when the adapter's context is an Activity.
 */
package app.askanswer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.common.utils.ImageUtils
import com.gh.gamecenter.databinding.EditorInsertDefaultItemBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.qa.entity.EditorInsertDefaultEntity

class InsertDefaultAdapter(context: Context, private val mDefaultList: List<EditorInsertDefaultEntity>) : BaseRecyclerAdapter<InsertDefaultViewHolder>(context) {

    override fun getItemCount(): Int {
        return mDefaultList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InsertDefaultViewHolder {
        val binding = EditorInsertDefaultItemBinding.bind(mLayoutInflater.inflate(R.layout.editor_insert_default_item, parent, false))
        return InsertDefaultViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: InsertDefaultViewHolder, position: Int) {
        mDefaultList[position].let { entity ->
            ImageUtils.loadImageSimple(viewHolder.binding.gameIcon, entity.gameIcon)
            viewHolder.binding.gameName.text = entity.gameName
            // Only the type values "played", "upload" and "follow" get a label. Any other value,
            // including null, gets an empty label.
            viewHolder.binding.type.text = when (entity.type) {
                "played" -> "最近玩过"
                "upload" -> "上次投稿"
                "follow" -> "我关注的"
                else -> ""
            }

            viewHolder.itemView.setOnClickListener {
                // The result is only sent when the context is an Activity. The GameEntity is put
                // under its class's simple name, so the receiver must read it with the same key.
                if (context is Activity) {
                    val intent = Intent()
                    intent.putExtra(GameEntity::class.java.simpleName, GameEntity(id = entity.gameId, icon = entity.gameIcon, name = entity.gameName, category = entity.category))
                    (context as Activity).setResult(Activity.RESULT_OK, intent)
                    (context as Activity).finish()
                }
            }
        }
    }

}
