/*
 * Shows the newest gifts in a RecyclerView fed by DorsaniaAdapter3, which is set up in
 * bindClickListeners from the view passed in. The adapter's outcome arrives through showContent,
 * showEmpty, showError and onLoadDone. Each of these hides the skeleton and loading views, shows
 * the matching overlay and stops the parent's refresh spinner. Further pages are requested when
 * the list settles on its last row, and a retry tap or a refresh swaps in a new adapter after a
 * one-second delay. Scrolling at the top posts an event asking the parent to open its app bar, and
 * the row opened for detail is redrawn on return.
 */
package app.dorsania;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.databinding.FragmentDorsaniaNewBinding;
import com.gh.gamecenter.dorsania.DorsaniaDetailActivity;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;

import app.analytics.ExtensionsKt;
import app.ui.CustomDividerItemDecoration;
import app.ui3.BaseSyncFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 礼包中心-最新：the newest gifts, page by page, shown inside DorsaniaSearchFragment while it is not
 * searching. Opens a gift's detail page when it is clicked.
 */
public class DorsaniaNewFragment extends BaseSyncFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the detail screen; onActivityResult refreshes the opened row.
     */
    private final static int REQUEST_DETAIL = 5;

    private FragmentDorsaniaNewBinding binding;

    private LinearLayoutManager layoutManager;
    private DorsaniaAdapter3 adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dorsania_new;
    }

    @Override
    public void bindClickListeners(View view) {
        super.bindClickListeners(view);
        // The binding and adapter are created here, so onNightModeChanged, onActivityResult and
        // the overlay methods depend on this having run first.
        binding = FragmentDorsaniaNewBinding.bind(view);

        binding.dorsania1RvList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.dorsania1RvList.setLayoutManager(layoutManager);
        binding.reuseNoConnection.getRoot().setOnClickListener(this);
        adapter = new DorsaniaAdapter3(requireContext(), this, this, entrance);
        binding.dorsania1RvList.addItemDecoration(createDividerDecoration());
        binding.dorsania1RvList.setAdapter(adapter);
        binding.dorsania1RvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Requests the next page only when scrolling has stopped on the last row and the
                // adapter has not reached the end, is not loading and has not failed. For example,
                // with 15 rows, a last visible index of 14 gives 14 + 1 == 15.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !adapter.getReachedEnd()
                        && !adapter.isLoading()
                        && !adapter.getLoadFailed()) {
                    adapter.loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 列表位于顶部且有明显滑动时，通知展开 AppBar
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && Math.abs(dy) > 10) {
                    // Posted on every qualifying onScrolled call, so one gesture can send several
                    // events.
                    EventBus.getDefault().post(new EBReuse(DorsaniaSearchFragment.OPEN_DORSANIA_APPBAR));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.reuse_no_connection) {
            binding.dorsania1RvList.setVisibility(View.VISIBLE);
            binding.reuseLoading.getRoot().setVisibility(View.VISIBLE);
            binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
            // The loading view shows at once, and the new adapter replaces the old one a second
            // later.
            postDelayedTask(loadRunnable, 1000);
        }
    }

    private RecyclerView.ItemDecoration createDividerDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        DividerItemDecoration dividerItemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        dividerItemDecoration.setDrawable(drawable);
        return dividerItemDecoration;
    }

    @Override
    public void onItemClick(View view, int position, Object object) {
        super.onItemClick(view, position, object);
        DorsaniaEntity dorsaniaEntity = (DorsaniaEntity) object;
        // Remembered so onActivityResult can redraw just this row.
        adapter.setSelectedPosition(position);
        // The entrance gets a suffix naming this tab for the detail page.
        startActivityForResult(DorsaniaDetailActivity.createIntent(getContext(), dorsaniaEntity, entrance + "+(礼包中心:最新)"), REQUEST_DETAIL);
    }

    /**
     * A new adapter loads its first page as it is created.
     */
    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            adapter = new DorsaniaAdapter3(requireContext(), DorsaniaNewFragment.this, DorsaniaNewFragment.this, entrance);
            // The old adapter and its items are dropped; the divider stays, because it belongs to
            // the RecyclerView.
            binding.dorsania1RvList.setAdapter(adapter);
        }
    };

    /**
     * Stops the parent's refresh indicator when the parent is a DorsaniaSearchFragment.
     */
    private void stopParentRefresh() {
        Fragment parentFragment = getParentFragment();
        // Under any other parent, nothing is stopped.
        if (parentFragment instanceof DorsaniaSearchFragment) {
            ((DorsaniaSearchFragment) parentFragment).stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Delayed by a second, like the retry tap; the parent's spinner stops once one of the
        // overlay methods runs.
        postDelayedTask(loadRunnable, 1000);
    }

    @Override
    public void showContent() {
        // Content goes through the same path as onLoadDone, so both hide every overlay.
        onLoadDone();
    }

    @Override
    public void showEmpty() {
        stopParentRefresh();
        binding.dorsaniaSkeleton.setVisibility(View.GONE);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        stopParentRefresh();
        binding.dorsaniaSkeleton.setVisibility(View.GONE);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        // An error shows the no-connection overlay, and clicking it retries through onClick.
        binding.reuseNoConnection.getRoot().setVisibility(View.VISIBLE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onLoadDone() {
        stopParentRefresh();
        binding.dorsaniaSkeleton.setVisibility(View.GONE);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        ExtensionsKt.setBackgroundColorRes(binding.getRoot(), R.color.ui_background);
        // Dropping recycled views and rebinding the current rows makes them redraw in the new
        // mode's colours.
        binding.dorsania1RvList.getRecycledViewPool().clear();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // Replaces the divider, if one is present, so its drawable is loaded again for the new
        // mode.
        if (binding.dorsania1RvList.getItemDecorationCount() > 0) {
            binding.dorsania1RvList.removeItemDecorationAt(0);
            binding.dorsania1RvList.addItemDecoration(createDividerDecoration());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code is; -1 means no row is waiting to be redrawn.
        if (requestCode == REQUEST_DETAIL && adapter.getSelectedPosition() != -1) {
            adapter.notifyItemChanged(adapter.getSelectedPosition());
            adapter.setSelectedPosition(-1);
        }
    }
}
