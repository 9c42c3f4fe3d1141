/*
 * Gift-pack card with view type 8, pairing a DorsaniaEntity with a time value. Items match by
 * entity id; content matches only when the time, name, description, content, code and the game's
 * icons and short name all agree.
 */
package follow.feed

import com.gh.gamecenter.feature.entity.DorsaniaEntity

data class FollowGiftPackItem(val dorsania: DorsaniaEntity,val time:Long) : FollowItemType() {
    override val viewType: Int
        get() = 8

    override fun areItemsTheSame(other: FollowItemType): Boolean {
        return other is FollowGiftPackItem && this.dorsania.id == other.dorsania.id
    }

    /**
     * Game fields use safe calls, so two packs that both lack a game compare equal on those
     * fields.
     */
    override fun areContentsTheSame(other: FollowItemType): Boolean {
        return other is FollowGiftPackItem
                && this.time == other.time
                && this.dorsania.name == other.dorsania.name
                && this.dorsania.des == other.dorsania.des
                && this.dorsania.content == other.dorsania.content
                && this.dorsania.code == other.dorsania.code
                && this.dorsania.game?.mIcon == other.dorsania.game?.mIcon
                && this.dorsania.game?.iconFloat == other.dorsania.game?.iconFloat
                && this.dorsania.game?.iconSubscript == other.dorsania.game?.iconSubscript
                && this.dorsania.game?.getShortName() == other.dorsania.game?.getShortName()
    }
}
