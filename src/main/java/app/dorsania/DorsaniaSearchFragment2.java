/*
 * Pages through the list as the user scrolls: once scrolling stops on the last row, loadData runs
 * unless the adapter has reached the end, is loading or has failed. Near the top of the list, a
 * larger scroll posts an "open_dorsania_appbar" event. Reloads go through loadRunnable, which
 * swaps in a new adapter and drops the old rows. A click records the row and opens the detail page
 * for a result; on return, that row is redrawn so its status matches. Each load callback first
 * stops the parent's refresh and then shows exactly one of the state views, or none.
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
import com.gh.gamecenter.databinding.FragmentDorsaniaSerachBinding;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;
import com.gh.gamecenter.dorsania.DorsaniaDetailActivity;

import app.analytics.ExtensionsKt;
import app.ui.CustomDividerItemDecoration;
import app.ui3.BaseSyncFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Lists gifts through a DorsaniaFragmentAdapter that reports load results back to this fragment,
 * and opens a gift's detail page when it is clicked.
 */
public class DorsaniaSearchFragment2 extends BaseSyncFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the detail page; onActivityResult reacts only to this code.
     */
    private final static int REQUEST_DETAIL = 6;

    private FragmentDorsaniaSerachBinding binding;

    private LinearLayoutManager layoutManager;
    private DorsaniaFragmentAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dorsania_serach;
    }

    @Override
    public void bindClickListeners(View view) {
        super.bindClickListeners(view);
        // The binding is created here, so the click, load and night-mode handlers all rely on this
        // method having run.
        binding = FragmentDorsaniaSerachBinding.bind(view);

        binding.dorsaniaSearchRvList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.dorsaniaSearchRvList.setLayoutManager(layoutManager);
        binding.reuseNoConnection.getRoot().setOnClickListener(this);
        adapter = new DorsaniaFragmentAdapter(this, this, entrance);
        binding.dorsaniaSearchRvList.addItemDecoration(createDividerDecoration());
        binding.dorsaniaSearchRvList.setAdapter(adapter);
        binding.dorsaniaSearchRvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Same paging rule as the list fragment: the last visible index plus one must
                // equal the row count.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !adapter.getReachedEnd()
                        && !adapter.getLoading()
                        && !adapter.getLoadFailed()) {
                    adapter.loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 列表位于顶部且有明显滑动时，通知展开 AppBar
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0 && Math.abs(dy) > 10) {
                    EventBus.getDefault().post(new EBReuse("open_dorsania_appbar"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.reuse_no_connection:
                // Shows the list and loading view and hides the no-connection view, then swaps in
                // a new adapter after 1000 ms.
                binding.dorsaniaSearchRvList.setVisibility(View.VISIBLE);
                binding.reuseLoading.getRoot().setVisibility(View.VISIBLE);
                binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
                postDelayedTask(loadRunnable, 1000);
                break;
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
        // The row is stored so onActivityResult can redraw just this row when the detail page
        // closes.
        adapter.setSelectedPosition(position);
        // The entrance gets a fixed suffix so the detail page records where it was opened from.
        startActivityForResult(DorsaniaDetailActivity.createIntent(getContext(), dorsaniaEntity, entrance + "+(礼包中心:最新)"), REQUEST_DETAIL);
    }

    public void reloadList() {
        // Hides a lingering empty state before the new adapter starts loading.
        if (binding.reuseNoneData.getRoot().getVisibility() == View.VISIBLE) {
            binding.reuseNoneData.getRoot().setVisibility(View.GONE);
        }
        postTask(loadRunnable);
    }

    private Runnable loadRunnable = new Runnable() {
        @Override
        public void run() {
            // Only swaps in a new adapter; the old one's rows and selected position are discarded
            // with it.
            adapter = new DorsaniaFragmentAdapter(DorsaniaSearchFragment2.this, DorsaniaSearchFragment2.this, entrance);
            binding.dorsaniaSearchRvList.setAdapter(adapter);
        }
    };

    /**
     * Despite the name, this only stops the parent's refresh indicator when the parent is a
     * DorsaniaSearchFragment. Every load outcome calls it.
     */
    private void collapseParentAppBar() {

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof DorsaniaSearchFragment) {
            ((DorsaniaSearchFragment) parentFragment).stopRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms, then rebuilds through loadRunnable; the parent's spinner stops in the
        // next load callback.
        postDelayedTask(loadRunnable, 1000);
    }

    @Override
    public void onLoadError() {
        collapseParentAppBar();
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoConnection.getRoot().setVisibility(View.VISIBLE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onLoadEmpty() {
        collapseParentAppBar();
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onLoadDone() {
        collapseParentAppBar();
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        // Uses ui_background, where the list fragment uses ui_surface.
        ExtensionsKt.setBackgroundColorRes(binding.getRoot(), R.color.ui_background);
        binding.dorsaniaSearchRvList.getRecycledViewPool().clear();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // Cached holders keep the old colors, so the pool is cleared and the rows rebound; the
        // divider at index 0 is swapped for one built with the new theme.
        if (binding.dorsaniaSearchRvList.getItemDecorationCount() > 0) {
            binding.dorsaniaSearchRvList.removeItemDecorationAt(0);
            binding.dorsaniaSearchRvList.addItemDecoration(createDividerDecoration());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_DETAIL) {
            // The result code is ignored, so any return from the detail page redraws the stored
            // row; -1 means no row is pending.
            if (adapter.getSelectedPosition() != -1) {
                adapter.notifyItemChanged(adapter.getSelectedPosition()); //当前界面和礼包详情界面的礼包状态可能发生变化，刷新当前界面，使其与详情页保持一致
                adapter.setSelectedPosition(-1);  //重置position
            }
        }
    }
}
