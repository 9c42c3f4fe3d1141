/*
 * Shows a list of game entries in a RecyclerView, with each row showing the game's icon and
 * display name. Rows come from the replaceable items list, and addItems swaps in a longer copy and
 * then redraws every row.
 */
package app.vspace

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import com.gh.gamecenter.databinding.ItemFloatGameLoadCompleteBinding
import com.gh.gamecenter.feature.entity.GameEntity
import app.adapter.BaseRecyclerAdapter
import java.util.ArrayList

class FloatGameAdapter(context: Context, gameEntityList: List<GameEntity> = emptyList()) : BaseRecyclerAdapter<RecyclerView.ViewHolder>(context) {

    /**
     * Replaced as a whole rather than changed in place, so addItems never alters a list a caller
     * passed in.
     */
    var items = gameEntityList

    class ViewHolder(val binding: ItemFloatGameLoadCompleteBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The binding's static inflate is found and invoked through reflection with the parent's
     * inflater and attachToParent false, so RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 通过反射调用 inflate 创建绑定
        val binding = ItemFloatGameLoadCompleteBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.java)
            .invoke(null, parent.getLayoutInflater(), parent, false) as ItemFloatGameLoadCompleteBinding
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of any other type are left unbound.
        if (holder is ViewHolder) {
            val gameEntity = items[position]
            holder.binding.gameIconIv.loadGameIcon(gameEntity)
            holder.binding.gameNameTv.text = gameEntity.displayName
        }
    }

    fun addItems(entityList: List<GameEntity>) {
        // An empty batch returns early and skips a full redraw; otherwise the old items come first
        // and the new ones are appended after them.
        if (entityList.isNotEmpty()) {
            val itemList = ArrayList<GameEntity>()
            itemList.addAll(items)
            itemList.addAll(entityList)
            this.items = itemList
            notifyDataSetChanged()
        }
    }


}
