/*
 * Shows a full-screen list of gift packs for one game, with a fixed title and a back control that
 * triggers the activity's back press. Callers build the Bundle with createArguments and pass it to
 * newInstance. onViewCreated reads the game id, name and pack list back from that Bundle and hands
 * them to a DorsaniaAdapter.
 */
package gamedetail

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gamedetail.desc.DorsaniaAdapter
import app.ui3.BaseSyncFragment
import com.gh.gamecenter.common.R
import com.gh.gamecenter.feature.entity.DorsaniaEntity

class DorsaniaListFragment : BaseSyncFragment<Any>() {

    companion object {
        const val ARG_GAME_ID = "game_id"
        const val ARG_GAME_NAME = "game_name"
        const val ARG_DORSANIA_LIST = "dorsania_list"

        fun createArguments(
            gameId: String,
            gameName: String,
            dorsaniaList: ArrayList<DorsaniaEntity>
        ): Bundle {
            return Bundle().apply {
                putString(ARG_GAME_ID, gameId)
                putString(ARG_GAME_NAME, gameName)
                putParcelableArrayList(ARG_DORSANIA_LIST, dorsaniaList)
            }
        }

        /**
         * A null Bundle leaves the fragment without arguments; onViewCreated then falls back to an
         * empty id, name and list.
         */
        fun newInstance(arguments: Bundle?): DorsaniaListFragment = DorsaniaListFragment().also {
            if (arguments != null) {
                it.arguments = arguments
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_dorsania_list

    private fun View.onBackClick() {
        requireActivity().onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val normalTitle = view.findViewById<TextView>(R.id.normal_title)

        val backContainer = view.findViewById<View>(R.id.backContainer)

        normalTitle.text = "游戏礼包"

        backContainer.setOnClickListener { it.onBackClick() }

        val gameId = arguments?.getString(ARG_GAME_ID).orEmpty()
        val gameName = arguments?.getString(ARG_GAME_NAME).orEmpty()
        // A missing list becomes an empty one, so the adapter always gets a non-null list.
        val resolvedDorsaniaList = arguments?.getParcelableArrayList<DorsaniaEntity>(ARG_DORSANIA_LIST) ?: arrayListOf()

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // An adapter already set on the RecyclerView is kept; a new DorsaniaAdapter is created
            // only when none is attached.
            adapter = adapter ?: DorsaniaAdapter(requireContext(), resolvedDorsaniaList, gameName, gameId, false, true)
        }
    }
}
