/*
 * Adapts the games list of a GameEntity into horizontal simple item rows. On bind, the first item
 * gets a wide start inset and the last gets an end inset, then the icon and name are filled. Taps
 * on the icon or name open the game detail screen, while taps elsewhere on the row go to the
 * listener passed in. The entity can be swapped through updateEntity, but that call does not
 * notify, so the caller must refresh the rows itself.
 */
package game.detail.slide

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapter.BaseRecyclerAdapter
import app.analytics.dpToPx
import app.analytics.getColor
import app.analytics.getLayoutInflater
import app.subject.column2.GameSimpleItemHolder
import app.util2.TextUtil.concat
import com.gh.gamecenter.GameDetailActivity
import com.gh.gamecenter.common.R
import com.gh.gamecenter.databinding.GameHorizontalSimpleItemBinding
import com.gh.gamecenter.feature.entity.GameEntity

class GameHorizontalAdapter(
    context: Context,
    subject: GameEntity,
    val skipListener: View.OnClickListener,
    val entrance: String
) : BaseRecyclerAdapter<GameSimpleItemHolder>(context) {

    var gameEntity: GameEntity = subject

    override fun onBindViewHolder(holder: GameSimpleItemHolder, position: Int) {
        // Example with 5 items: only position 4 gets 20dp of end padding, position 0 gets 180dp of
        // start padding, and every other item gets 16dp.
        val endPadding = if (position == itemCount - 1) 20F.dpToPx() else 0
        val startPadding = (if (position == 0) 180F else 16F).dpToPx()
        holder.binding.root.setPadding(startPadding, 0, endPadding, 24F.dpToPx())

        holder.binding.gameName.setTextColor(getColor(R.color.text_primary, holder.binding.root.context))
        val entity = gameEntity.games?.get(position)

        if (entity != null) {
            holder.binding.gameIcon.loadGameIcon(entity)
            GameSimpleItemHolder.setTrimmedText(holder.binding.gameName, entity.displayName)
        }

        holder.itemView.isClickable = false

        holder.binding.gameName.setOnClickListener { openDetail(entity, position) }
        holder.binding.gameIcon.setOnClickListener { openDetail(entity, position) }
        holder.itemView.setOnClickListener(skipListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameSimpleItemHolder {
        // The binding is inflated through its static inflate method looked up by reflection
        val binding = GameHorizontalSimpleItemBinding::class.java
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, parent.getLayoutInflater(), parent, false) as GameHorizontalSimpleItemBinding
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.root.layoutParams = params
        // -0x1 is opaque white as an ARGB int, and onBindViewHolder later overrides it with
        // text_primary.
        binding.gameName.setTextColor(-0x1)
        return GameSimpleItemHolder(binding)
    }

    fun updateEntity(subjectEntity: GameEntity) {
        // The entity is swapped only when it differs, and no notify is sent here.
        if (!gameEntity.equals(subjectEntity)) {
            gameEntity = subjectEntity
        }
    }

    override fun getItemCount(): Int {
        // This throws when games is null. The holder creates this adapter only after checking that
        // games is non-empty.
        return gameEntity.games!!.size
    }

    private fun openDetail(entity: GameEntity?, position: Int) {
        // The tracking label combines entrance, the subject's display name and the 1-based
        // position, so position 2 shows as [3].
        val text = concat(
            "(" + entrance + ":",
            gameEntity.displayName,
            "-列表[",
            (position + 1).toString(),
            "])"
        )

        GameDetailActivity.openWithEntity(mContext, entity, text, entity?.exposureEvent)
    }
}
