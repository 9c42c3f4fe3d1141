/*
 * Shows a filterable list of entries with swipe-to-refresh and shared views for the loading,
 * empty, login-prompt and no-connection states. The radio group picks between "expires:false" and
 * "expires:true". Each reload comes from a filter change, a refresh, a no-connection tap or an
 * event-bus notice, and each one runs initAdapterRunnable: it builds a new DorsaniaAdapter2 for
 * the current filter and calls loadGifts. The fragment passes itself to the adapter and overrides
 * the load callbacks, and each callback switches which state view is visible. Scrolling to the
 * last row loads the next page.
 */
package app.dorsania;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gh.gamecenter.app.R;
import com.gh.gamecenter.common.eventbus.EBReuse;
import com.gh.gamecenter.databinding.FragmentDorsania3Binding;
import com.gh.gamecenter.eventbus.EBUISwitch;

import app.analytics.ExtensionsKt;
import app.analytics3.LoginGuard;
import app.ui.CustomDividerItemDecoration;
import app.ui3.BaseSyncFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DorsaniaFragment extends BaseSyncFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts on the received filter. It is only read when an adapter is built, so changing it has
     * no effect until the adapter is rebuilt.
     */
    private String statusFilter = "expires:false";

    private LinearLayoutManager layoutManager;
    private DorsaniaAdapter2 adapter;

    private FragmentDorsania3Binding binding;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_dorsania3;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is created here, and every later callback assumes it is set.
        binding = FragmentDorsania3Binding.bind(rootView);

        binding.dorsania3SrlRefresh.setColorSchemeResources(R.color.primary_theme);
        binding.dorsania3SrlRefresh.setOnRefreshListener(this);
        binding.reuseNoConnection.getRoot().setOnClickListener(this);
        binding.reuseNoneData.reuseNoneDataTv.setOnClickListener(this);

        binding.dorsania3RvList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        binding.dorsania3RvList.setLayoutManager(layoutManager);
        // Building the adapter does not load it; loadGifts runs from the scroll listener,
        // initAdapterRunnable or the EBUISwitch handler.
        adapter = new DorsaniaAdapter2(getActivity(), this, statusFilter, entrance);
        binding.dorsania3RvList.addItemDecoration(createDividerDecoration());
        binding.dorsania3RvList.setAdapter(adapter);

        binding.dorsania3RvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling stops with the last row visible. For example,
                // with 21 rows the last visible index is 20, so 20 + 1 == 21. It also requires
                // that the adapter has not reached the end, is not loading and has not failed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !adapter.isEnd()
                        && !adapter.isLoading()
                        && !adapter.isFailed()) {
                    adapter.loadGifts();
                }
            }
        });

        binding.radiogroup.setOnCheckedChangeListener((group, checkedId) -> onFilterChanged(group, checkedId));
    }

    /**
     * Any checked id other than receivedRb selects the expired filter; the list is then rebuilt
     * from scratch.
     */
    private void onFilterChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.receivedRb) {
            statusFilter = "expires:false";
        } else {
            statusFilter = "expires:true";
        }

        postTask(initAdapterRunnable);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reuse_none_data_tv:
                // The empty-state text also serves as the login prompt; a tap starts login only
                // while it shows login_hint.
                if (getString(R.string.login_hint).equals(binding.reuseNoneData.reuseNoneDataTv.getText().toString())) {
                    LoginGuard.requireLoginOnly(getContext(), "礼包中心-存号箱-请先登录", null);
                }
                break;
            case R.id.reuse_no_connection:
                // Shows the spinner and loading view and hides the no-connection view, then
                // rebuilds the list after 1000 ms.
                binding.dorsania3SrlRefresh.setRefreshing(true);
                binding.dorsania3RvList.setVisibility(View.VISIBLE);
                binding.reuseLoading.getRoot().setVisibility(View.VISIBLE);
                binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
                postDelayedTask(initAdapterRunnable, 1000);
                break;
        }
    }

    /**
     * Replacing the adapter drops all loaded pages and paging state, so the list restarts from the
     * first page with the current filter.
     */
    private Runnable initAdapterRunnable = new Runnable() {
        @Override
        public void run() {
            adapter = new DorsaniaAdapter2(getActivity(), DorsaniaFragment.this, statusFilter, entrance);
            binding.dorsania3RvList.setAdapter(adapter);
            adapter.loadGifts();
        }
    };

    @Override
    public void onRefresh() {
        // Waits 1000 ms before rebuilding; the spinner is stopped by whichever load callback fires
        // next.
        postDelayedTask(initAdapterRunnable, 1000);
    }

    /**
     * Creates a new divider with the current context, so onNightModeChanged can swap in one that
     * uses the new theme.
     */
    private RecyclerView.ItemDecoration createDividerDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider_item_line_space_16);
        DividerItemDecoration dividerItemDecoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        dividerItemDecoration.setDrawable(drawable);
        return dividerItemDecoration;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBReuse changed) {
        if ("dorsaniaChanged".equals(changed.getType())) {
            postTask(initAdapterRunnable);
        } else if ("login_tag".equals(changed.getType())) {
            binding.reuseNoneData.reuseNoneDataTv.setText(R.string.game_empty);
            binding.reuseNoneData.reuseNoneDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.c7c7c7));
            postTask(initAdapterRunnable);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUISwitch busNine) {
        if ("DorsaniaActivity".equals(busNine.getFrom())) {
            int position = busNine.getPosition();
            // Loads only when the activity reports position 2 and the loading view is still
            // showing, meaning no result has arrived yet.
            if (position == 2 && binding.reuseLoading.getRoot().getVisibility() == View.VISIBLE) {
                adapter.loadGifts();
            }
        }
    }

    @Override
    public void onLoadError() {
        super.onLoadError();

        binding.dorsania3SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
        // The no-connection view stays clickable, and a tap on it runs the retry path in onClick.
        binding.reuseNoConnection.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadEmpty() {
        binding.dorsania3SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onLoadDone() {
        binding.dorsania3SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.GONE);
        // The filter row is shown only after a successful load; onLoginRequired hides it again.
        binding.radiogroup.setVisibility(View.VISIBLE);
        binding.reuseNoConnection.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onLoginRequired(Object obj) {
        super.onLoginRequired(obj);
        binding.dorsania3SrlRefresh.setRefreshing(false);
        binding.reuseLoading.getRoot().setVisibility(View.GONE);
        binding.radiogroup.setVisibility(View.GONE);
        binding.reuseNoneData.getRoot().setVisibility(View.VISIBLE);
        // onClick compares against this exact string to decide whether a tap should start login.
        binding.reuseNoneData.reuseNoneDataTv.setText(R.string.login_hint);
        binding.reuseNoneData.reuseNoneDataTv.setTextColor(ContextCompat.getColor(getContext(), R.color.text_theme));
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        ExtensionsKt.setBackgroundColorRes(binding.getRoot(), R.color.ui_surface);
        binding.radiogroup.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface));
        binding.receivedRb.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_round_selector));
        binding.receivedRb.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.dorsania_rg_button_selector));
        binding.expiredRb.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.bg_button_round_selector));
        binding.expiredRb.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.dorsania_rg_button_selector));
        // Cached holders would keep the old colors, so the pool is cleared and the rows rebound.
        // The divider at index 0, the only one added here, is replaced.
        binding.dorsania3RvList.getRecycledViewPool().clear();
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        if (binding.dorsania3RvList.getItemDecorationCount() > 0) {
            binding.dorsania3RvList.removeItemDecorationAt(0);
            binding.dorsania3RvList.addItemDecoration(createDividerDecoration());
        }
    }
}
