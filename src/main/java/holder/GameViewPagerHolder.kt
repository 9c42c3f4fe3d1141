package holder

import androidx.recyclerview.widget.RecyclerView
import com.gh.gamecenter.databinding.GameViewpagerItemBinding

/**
 * The block page's header row: the banner pager, the recommend entries and the navigation grid.
 * The screen width is kept so the pages can be sized from it.
 */
class GameViewPagerHolder(val binding: GameViewpagerItemBinding, val screenWidth: Int) :
    RecyclerView.ViewHolder(binding.root)
