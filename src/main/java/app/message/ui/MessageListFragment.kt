/*
 * Shows a paged list of messages for one message type and game, on top of BaseListFragment.
 * Arguments are read into fields before super.onCreate, so type and gameId are set before the base
 * class runs. createViewModel builds the view model from them and stores it in mViewModel.
 * provideListAdapter needs that stored view model, so it must run after createViewModel.
 */
package app.message.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.gh.gamecenter.common.baselist.BaseListFragment
import com.gh.gamecenter.message.entity.MessageItemData

class MessageListFragment : BaseListFragment<MessageItemData, MessageListViewModel>() {

    private var type = ""
    private var gameId = ""

    private var gameName = ""

    private var gameType = ""

    private var _adapter: MessageAdapter? = null

    private lateinit var mViewModel: MessageListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        type = requireArguments().getString("type", "")
        gameId = requireArguments().getString("gameId", "")
        gameName = requireArguments().getString("gameName", "")
        gameType = requireArguments().getString("game_type", "")
        super.onCreate(savedInstanceState)
        setSubtitle(requireArguments().getString("name", ""))
    }

    /**
     * Cached so the same adapter is returned on each call. Calling this before createViewModel
     * throws, because mViewModel is lateinit.
     */
    override fun provideListAdapter(): MessageAdapter {
        if (_adapter == null) {
            _adapter = MessageAdapter(
                requireContext(),
                gameId,
                gameName,
                gameType,
                type,
                mViewModel,
                entrance
            )
        }
        return _adapter as MessageAdapter
    }

    override fun createViewModel(): MessageListViewModel {
        // The factory receives type and gameId, so the view model loads messages for that type and
        // game.
        return ViewModelProviders.of(
            this,
            MessageListViewModel.Factory(type, gameId)
        ).get(MessageListViewModel::class.java)
            .also { mViewModel = it }
    }
}
