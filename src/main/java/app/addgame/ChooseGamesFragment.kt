/*
 * Lets the user review, reorder and remove the games chosen for a collection, and opens
 * AddGamesActivity to add more. The list lives in the games LiveData of ChooseGamesViewModel.
 * Every reorder swaps both the adapter's own list and that LiveData list so their positions stay
 * aligned, while a deletion posts the list back and the observer refreshes the views. onCreate
 * builds the view model before onViewCreated snapshots its list, and back navigation compares
 * against that snapshot to offer keeping or discarding the edits.
 */
package app.addgame

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.CommonDialogs
import app.analytics.CommonDialogs.DialogOptions
import app.analytics.getColor
import app.analytics.setGone
import app.ui3.ToolbarFragment
import com.gh.gamecenter.databinding.FragmentChooseGamesBinding
import com.gh.gamecenter.feature.entity.GameEntity
import com.gh.gamecenter.gamecollection.choose.AddGamesActivity
import com.gh.gamecenter.resources.R
import java.lang.ref.WeakReference
import java.util.Collections

class ChooseGamesFragment : ToolbarFragment(), ChooseGamesAdapter.ItemActionListener {

    private lateinit var binding : FragmentChooseGamesBinding

    private lateinit var viewModel : ChooseGamesViewModel

    private lateinit var adapter : ChooseGamesAdapter

    // Selection as it was when the view was created; restored when the user discards the changes
    private var selectedGames = ArrayList<GameEntity>()

    /**
     * Both are created with the fragment; the helper is attached to the list in onViewCreated.
     */
    private val swipeCallback = ItemTouchCallback(this)

    private val itemTouchHelper =  ItemTouchHelper(swipeCallback)

    /**
     * Returns 0 because the view is built from the binding in getContentView.
     */
    override fun getLayoutId(): Int = 0

    /**
     * Allows vertical drag-to-reorder only: no swipe flags are given and long-press drag is off,
     * so a drag starts only through startDrag.
     */
    class ItemTouchCallback(val fragment: ChooseGamesFragment) : ItemTouchHelper.Callback() {

        /**
         * The callbacks read the fragment through this weak reference and do nothing once it has
         * been cleared.
         */
        var fragmentRef = WeakReference<ChooseGamesFragment>(fragment)

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fragment = fragmentRef.get()
            if (fragment != null) {
                // For example, dragging row 3 over row 2 notifies the move, then swaps indices 3
                // and 2 in the adapter list and in the LiveData list, keeping both in the same
                // order without posting a new value.
                fragment.adapter.notifyItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition())
                Collections.swap(fragment.adapter.getEntityList(), viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition())
                val list = fragment.viewModel.games.value
                Collections.swap(
                    list ?: ArrayList<GameEntity>(), viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition()
                )
            }
            // Returning true tells ItemTouchHelper the move was accepted, so it keeps dispatching
            // moves as the row passes its neighbours.
            return true
        }

        override fun canDropOver(
            recyclerView: RecyclerView,
            current: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
        }

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder)
            : Int {
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun isLongPressDragEnabled(): Boolean {
            return false
        }
    }

    override fun getContentView(): View {
        binding = FragmentChooseGamesBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    /**
     * Bubbles the row up by adjacent swaps, so the other rows keep their order: from position 3 it
     * swaps 3 with 2, then 2 with 1, then 1 with 0, leaving the former rows 0 to 2 at 1 to 3.
     */
    override fun moveToTop(holder: RecyclerView.ViewHolder) {
        var position = holder.getBindingAdapterPosition()
        while (position > 0) {
            Collections.swap(adapter.getEntityList() , position, position - 1)
            Collections.swap(viewModel.games.value ?: ArrayList<GameEntity>(), position, position - 1)
            position--
        }
        // Many rows changed, so the whole list is rebound, then scrolled to show the moved game at
        // the top.
        adapter.notifyDataSetChanged()
        binding.gamesRv.scrollToPosition(0)
    }

    override fun startDrag(holder: RecyclerView.ViewHolder) {
        itemTouchHelper.startDrag(holder)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Copies the elements, so later in-place swaps and removals on the LiveData list leave
        // this snapshot unchanged.
        selectedGames.clear()
        selectedGames.addAll(viewModel.games.value ?: ArrayList())
        // Registered before adapter is assigned; LiveData delivers only once the view lifecycle is
        // started, which is after this method returns. Each list toggles between the empty prompt
        // and the list, refreshes the adapter and updates the count label.
        viewModel.games.observe(viewLifecycleOwner) {
            binding.addGamesTv.setGone(it.isNotEmpty())
            binding.gamesRv.setGone(it.isEmpty())
            adapter.setData(it)
            binding.gameCountTv.text = "已收录${it.size}款游戏"
        }
        binding.gamesRv.layoutManager = LinearLayoutManager(requireContext())
        adapter = ChooseGamesAdapter(requireContext(), this)
        binding.gamesRv.adapter = adapter
        itemTouchHelper.attachToRecyclerView(binding.gamesRv)
        binding.addGamesButton.setOnClickListener {
            requireContext().startActivity(AddGamesActivity.buildIntent(requireContext()))
        }
        // The empty-state text works as a second add button.
        binding.addGamesTv.setOnClickListener {
            binding.addGamesButton.performClick()
        }
    }

    override fun onMenuItemClick(item: MenuItem?) {
        super.onMenuItemClick(item)
        // Saving keeps the LiveData list as it stands and only closes the screen.
        if (item?.itemId == R.id.layout_menu_save) {
            requireActivity().finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inflateMenu(R.menu.menu_save)
        // Created here, before onViewCreated reads it; the factory binds it to the repository's
        // LiveData.
        viewModel = ViewModelProviders.of(
            this, ChooseGamesViewModel.ViewModelFactory()
        ).get(ChooseGamesViewModel::class.java)
    }

    override fun onDelete(entity: GameEntity) {
        val list = viewModel.games.value
        // Removes the game in place and posts the same list object, so the observer reruns and
        // updates the views and the count.
        list?.remove(entity)
        viewModel.games.postValue(list)
    }

    override fun shouldInterceptBack(): Boolean {
        // When there is no current selection and the snapshot is empty, back proceeds normally;
        // otherwise a dialog is shown and true consumes the back press.
        return if(viewModel.games.value.isNullOrEmpty() && selectedGames.isEmpty()) {
            super.shouldInterceptBack()
        } else {
            CommonDialogs.buildAlertDialog(
                requireContext(), "提示",
                "是否保存本次选择的游戏", "保存", "取消",
                {
                    // This action closes the screen and keeps the current selection.
                    requireActivity().finish()
                },
                {
                    // This action restores the snapshot from onViewCreated before closing,
                    // discarding the reorders and removals.
                    viewModel.games.postValue(selectedGames)
                    requireActivity().finish()
                },
                options = DialogOptions(
                    centerTitle = true,
                    centerContent = true
                )
            )
            true
        }
    }

    override fun onNightModeChanged() {
        super.onNightModeChanged()
        // Night mode can change before the view is created, so the binding is checked first.
        if(this::binding.isInitialized) {
            binding.root.setBackgroundColor(getColor(
                R.color.ui_surface, requireContext()
            ))
            binding.gameCountTv.setTextColor(getColor(
                R.color.text_primary, requireContext()
            ))
            binding.addGamesButton.setTextColor(getColor(
                R.color.text_theme, requireContext()
            ))
            binding.addGamesTv.setTextColor(getColor(
                R.color.text_instance, requireContext()
            ))
            binding.gamesRv.adapter?.apply {
                notifyItemRangeChanged(0, itemCount)
            }
        }
    }
}
