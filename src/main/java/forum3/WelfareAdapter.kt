/*
 * Shows welfare shortcut tiles, each given as a Triple of image resource, title and subtitle. A
 * tap dispatches on the title text alone, logging a bbs event and then opening the matching
 * screen; a title outside the four known ones binds normally but its tap does nothing.
 */
package forum3

import app.adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.ViewGroup
import app.analytics.getLayoutInflater
import app.analytics3.EventTracker2
import app.analytics3.GameNavigator
import app.analytics3.LoginGuard
import app.ui2.BaseViewHolder
import com.gh.gamecenter.InfoActivity
import com.gh.gamecenter.databinding.ForumWelfareItemBinding
import com.gh.gamecenter.toolbox.ToolBoxActivity

/**
 * 论坛福利入口 Adapter：游戏动态、礼包中心、游戏工具箱、资讯中心。
 */
class WelfareAdapter(
    context: Context,
    mList: List<Triple<Int, String, String>>,
) : BaseRecyclerAdapter<WelfareAdapter.WelfareViewHolder>(context) {

    /**
     * first is a drawable resource id for welfareIv, second the title that also selects the click
     * action, third the subtitle.
     */
    private var welfareList: List<Triple<Int, String, String>> = mList

    // ---- ViewHolder ----

    class WelfareViewHolder(val binding: ForumWelfareItemBinding) :
        BaseViewHolder<Any>(binding.root)

    // ---- 适配器生命周期 ----

    override fun getItemCount(): Int = welfareList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelfareViewHolder {
        val binding = ForumWelfareItemBinding.inflate(
            getLayoutInflater(parent), parent, false
        )
        return WelfareViewHolder(binding)
    }

    override fun onBindViewHolder(holder: WelfareViewHolder, position: Int) {
        val binding = holder.binding
        val item = welfareList[position]
        binding.welfareIv.setImageResource(item.first)
        binding.welfareName.text = item.second
        binding.welfareSecondName.text = item.third
        binding.root.setOnClickListener {
            // Matching is by exact title, so renaming a tile's title breaks its click action.
            when (item.second) {
                "游戏动态" -> {
                    // Only this tile sits behind the login guard; its tracking call runs before
                    // the guard, so it is logged whether or not the guard goes on to open the
                    // trends screen.
                    EventTracker2.trackBbsEventTop("click_forum_game_general")
                    LoginGuard.requireLoginOnly(
                        mContext, "社区-论坛:游戏动态"
                    ) {
                        GameNavigator.openGameTrends(
                            mContext, "社区-论坛:游戏动态"
                        )
                    }
                }

                "礼包中心" -> {
                    EventTracker2.trackBbsEventTop("click_forum_gift_center")
                    // Gift center and toolbox pass their entrance text wrapped in parentheses,
                    // unlike the game-trends entrance.
                    GameNavigator.openGiftCenter(
                        mContext, "(社区-论坛:礼包中心)"
                    )
                }

                "游戏工具箱" -> {
                    EventTracker2.trackBbsEventTop("click_forum_toolbox")
                    mContext.startActivity(
                        ToolBoxActivity.createIntent(
                            mContext, "(社区-论坛:工具箱)"
                        )
                    )
                }

                "资讯中心" -> {
                    EventTracker2.trackBbsEventTop("click_forum_game_news")
                    // The news center is started without any entrance string.
                    mContext.startActivity(InfoActivity.newIntent(mContext))
                }
            }
        }
    }
}
