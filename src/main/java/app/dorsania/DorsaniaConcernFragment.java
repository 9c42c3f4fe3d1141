/*
 * Shows the gifts of followed games in a RecyclerView fed by DorsaniaAdapter. The adapter reports
 * its outcome through onLoadDone, onLoadEmpty, onLoadError and onLoginRequired, and each of these
 * switches which of the loading, empty and no-connection overlays is visible. Pages are requested
 * only when the list settles on its last row, and the first page waits for the tab-switch event
 * for position 1. Pull to refresh, the retry overlay, and the dorsaniaChanged and login_tag events
 * all run initAdapterRunnable. The row opened for detail is remembered so it can be redrawn when
 * that screen returns.
 */
package app.dorsania;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.databinding.FragmentDorsania2Binding;
import com.gh.gamecenter.dorsania.DorsaniaDetailActivity;
import com.gh.gamecenter.eventbus.EBUISwitch;
import com.gh.gamecenter.feature.entity.DorsaniaEntity;

import app.analytics.ExtensionsKt;
import app.analytics3.LoginGuard;
import app.ui.CustomDividerItemDecoration;
import app.ui3.BaseSyncFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 礼包中心-关注：the gifts of the games the signed-in user follows. Every reload replaces the
 * adapter, so paging and loaded items restart from scratch.
 */
public class DorsaniaConcernFragment extends BaseSyncFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request code for the detail screen; onActivityResult refreshes the opened row.
     */
    private final static int REQUEST_DETAIL = 7;

    private LinearLayoutManager layoutManager;
    private DorsaniaAdapter adapter;

    private FragmentDorsania2Binding binding;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dorsania2;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to rootView, so it must already be inflated when this runs.
        binding = FragmentDorsania2Binding.bind(rootView);

        binding.dorsania2SrlRefresh.setColorSchemeResources(R.color.primary_theme);
        binding.dorsania2SrlRefresh.setOnRefreshListener(this);
        binding.reuseNoConnection.getRoot().setOnClickListener(this);
        binding.reuseNoneData.reuseNoneDataTv.setOnClickListener(this);

        binding.dorsania2RvList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.dorsania2RvList.setLayoutManager(layoutManager);
        adapter = new DorsaniaAdapter(getActivity(), this, this, entrance);
        // The divider is attached to the RecyclerView, not the adapter, so it survives every
        // adapter swap.
        binding.dorsania2RvList.addItemDecoration(createDividerDecoration());
        binding.dorsania2RvList.setAdapter(adapter);

        binding.dorsania2RvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page only when scrolling has stopped with the last row in view
                // and the adapter is not out of data, not loading and not showing retry. With 20
                // rows, a last visible index of 19 gives 19 + 1 == 20. The check reads the adapter
                // field, so it follows each replacement.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !adapter.isNoMoreData()
                        && !adapter.isLoading()
                        && !adapter.isShowRetry()) {
                    adapter.loadPage();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reuse_none_data_tv:
                // The empty-state text acts as a login button only while it shows the login hint
                // that onLoginRequired put there.
                if (getString(R.string.login_hint).equals(binding.reuseNoneData.reuseNoneDataTv.getText().toString())) {
                    LoginGuard.requireLoginOnly(getContext(), "礼包中心-关注-请先登录", null);
                }
                break;
            case R.id.reuse_no_connection:
                binding.dorsania2SrlRefresh.setRefreshing(true);
                binding.dorsania2RvList.setVisibility(View.VISIBLE);
                binding.reuseLoading.getRoot().setVisibility(View.VISIBLE);
                binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
                // The loading state shows at once, and the adapter is rebuilt a second later.
                postDelayedTask(initAdapterRunnable, 1000);
                break;
        }
    }

    private Runnable initAdapterRunnable = new Runnable() {
        @Override
        public void run() {
            // A fresh adapter starts with no items and loads its first page straight away.
            adapter = new DorsaniaAdapter(getActivity(), DorsaniaConcernFragment.this, DorsaniaConcernFragment.this, entrance);
            binding.dorsania2RvList.setAdapter(adapter);
            adapter.loadPage();
        }
    };

    @Override
    public void onRefresh() {
        // The spinner started by the pull stays up until one of the load callbacks clears it.
        postDelayedTask(initAdapterRunnable, 1000);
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
        adapter.setClickedPosition(position);
        startActivityForResult(DorsaniaDetailActivity.createIntent(getContext(), dorsaniaEntity, entrance + "+(礼包中心:关注)"), REQUEST_DETAIL);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse changed) {
        if ("dorsaniaChanged".equals(changed.getType())) {
            // Gift data changed elsewhere, so the list is rebuilt from its first page.
            postTask(initAdapterRunnable);
        } else if ("login_tag".equals(changed.getType())) {
            // After login, the empty text and colour go back from the login hint to the normal
            // empty message before the reload.
            binding.reuseNoneData.reuseNoneDataTv.setText(R.string.game_empty);
            binding.reuseNoneData.reuseNoneDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c7c7c7));
            postTask(initAdapterRunnable);
        }
    }

    /**
     * The followed tab is position 1; its first page loads when the tab is first shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch busNine) {
        if (DorsaniaWrapperFragment.DORSANIA_ACTIVITY_FROM.equals(busNine.getFrom())) {
            // The loading overlay stays visible until a load callback hides it, so once that has
            // happened, later switches to this tab load nothing.
            if (busNine.getPosition() == 1 && binding.reuseLoading.getRoot().getVisibility() == View.VISIBLE) {
                adapter.loadPage();
            }
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();
        binding.dorsania2SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
        // Only the no-connection overlay is left showing; clicking it retries through onClick.
        binding.reuseNoConnection.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadEmpty() {
        binding.dorsania2SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onLoadDone() {
        binding.dorsania2SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onLoginRequired(Object obj) {
        super.onLoginRequired(obj);
        binding.dorsania2SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        // Unlike the other callbacks, this one leaves the no-connection overlay as it was.
        binding.reuseNoneData.reuseNoneDataTv.setText(R.string.login_hint);
        binding.reuseNoneData.reuseNoneDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_theme));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code is; -1 means no row is waiting to be redrawn.
        if (requestCode == REQUEST_DETAIL && adapter.getClickedPosition() != -1) {
            adapter.notifyItemChanged(adapter.getClickedPosition());
            adapter.setClickedPosition(-1);
        }
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        ExtensionsKt.setBackgroundColorRes(binding.getRoot(), R.color.ui_surface);
        // Clearing the pool drops recycled views so rows are recreated in the new colours, and
        // notifyItemRangeChanged rebinds every current row.
        binding.dorsania2RvList.getRecycledViewPool().clear();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        // The divider is replaced only if one exists, so its drawable is loaded again for the new
        // mode.
        if (binding.dorsania2RvList.getItemDecorationCount() > 0) {
            binding.dorsania2RvList.removeItemDecorationAt(0);
            binding.dorsania2RvList.addItemDecoration(createDividerDecoration());
        }
    }
}
