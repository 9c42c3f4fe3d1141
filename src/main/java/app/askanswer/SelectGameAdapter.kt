/*
 * Lists games so the user can pick one. Each row hides the download button, stretches the name to
 * full width and, on tap, returns the chosen game to the host Activity as a result before
 * finishing it. There is no footer, so the row count is exactly the size of mDataList.
 */
package app.askanswer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.gameitem.GameItemViewHolder
import app.paging.BaseListAdapter
import com.gh.gamecenter.a1.R
import com.gh.gamecenter.feature.databinding.GameItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

open class SelectGameAdapter(context: Context) : BaseListAdapter<GameEntity>(context) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is GameItemViewHolder) {
            val item = mDataList[position]
            holder.bind(item)
            holder.binding.downloadBtn.visibility = View.GONE
            val params = holder.binding.gameName.layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The params are assigned back because changing the width field alone does not request
            // a new layout.
            holder.binding.gameName.layoutParams = params
            holder.itemView.setOnClickListener {
                if (context is Activity) {
                    val intent = Intent()
                    // The game is stored under the simple class name of GameEntity, which the
                    // caller must use as the key.
                    intent.putExtra(GameEntity::class.java.simpleName, item)
                    (context as Activity).setResult(Activity.RESULT_OK, intent)
                    (context as Activity).finish()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GameItemViewHolder(GameItemBinding.bind(mLayoutInflater.inflate(R.layout.game_item, parent, false)))
    }

    override fun setData(data: List<GameEntity>?) {
        super.setData(data)
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }
}
