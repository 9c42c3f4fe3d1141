/*
 * Shows mini games in a RecyclerView using the home mini-game item layout. Each holder shows only
 * the game icon and hides the mask, control text, progress bar, dot and update hint. A tap goes to
 * the supplied onItemClick, or launches the mini app directly when no callback was given.
 */
package app.search2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.getLayoutInflater
import app.paging.BaseListAdapter
import com.gh.gamecenter.databinding.ItemHomeVgameBinding
import com.gh.gamecenter.feature.entity.GameEntity
import game.action.MiniAppLauncher

class VGameAdapter(
    context: Context,
    val onItemClick: ((GameEntity, Int) -> Unit)? = null
) : BaseListAdapter<GameEntity>(context) {

    /**
     * onCreateViewHolder always creates a VGameViewHolder, so this cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as VGameViewHolder).bind(mDataList[position], position, onItemClick)
    }

    /**
     * Both the identity check and the content check use GameEntity equality, so an item counts as
     * unchanged only when the two entities are equal.
     */
    override fun areItemsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: GameEntity?, newItem: GameEntity?): Boolean = oldItem == newItem

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VGameViewHolder {
        return VGameViewHolder(ItemHomeVgameBinding.inflate(parent.getLayoutInflater(), parent, false))
    }

    override fun getItemCount(): Int = mDataList.size

    class VGameViewHolder(var mBinding: ItemHomeVgameBinding) : RecyclerView.ViewHolder(mBinding.root) {
        fun bind(entity: GameEntity, position: Int, itemClickListener: ((GameEntity, Int) -> Unit)? = null) {
            mBinding.gameIconIv.loadGameIcon(entity)
            mBinding.maskView.visibility = View.GONE
            mBinding.controlTv.visibility = View.GONE
            mBinding.progressBar.visibility = View.GONE

            mBinding.dotView.visibility = View.GONE
            mBinding.updateHintIv.visibility = View.GONE

            mBinding.controlTv.visibility = View.GONE
            mBinding.progressBar.visibility = View.GONE

            // The listener captures the position from the last bind and reports that index, not
            // the item's current one.
            mBinding.root.setOnClickListener {
                if (itemClickListener != null) {
                    itemClickListener(entity, position)
                } else {
                    MiniAppLauncher.launchMiniApp(entity)
                }
            }
        }
    }
}
