/*
 * Hosts the answer list in the shared base list fragment, wired to CollectionAnswerAdapter and
 * AnswerCollectionViewModel. The "type" argument defaults to collection; onCreate reads it and
 * createViewModel copies it into the view model, where the adapter reads it to choose its mode.
 * Answer favorite-change events trigger a refresh, selection-mode changes are passed to the
 * adapter, and the list click callback only handles footer retries.
 */
package app.collection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.CollectionHelper;
import app.paging.ListAdapter;
import app.paging.LoadType;
import app.ui.CustomDividerItemDecoration;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.common.baselist.BaseListFragment;
import com.gh.gamecenter.eventbus.EBCollectionChanged;
import com.gh.gamecenter.feature.entity.AnswerEntity;

import androidx.annotation.Nullable;

import game.history.option.HistoryOption;
import game.history.option.OptionReceiver;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import org.jetbrains.annotations.NotNull;

public class CollectionAnswerFragment extends BaseListFragment<AnswerEntity,
        AnswerCollectionViewModel> implements OptionReceiver {
    public CollectionAnswerAdapter answerAdapter;
    /**
     * These are the values of the "type" argument; the adapter checks for the first and third, and
     * treats any other value, such as the second, as its insert-answer list.
     */
    public static String TYPE_COLLECTION = "collection";
    public static String TYPE_COLLECTION_ANSWER = "collection_answer";
    public static String TYPE_HISTORY = "history";
    public String type;

    @Override
    public ListAdapter<AnswerEntity> provideListAdapter() {
        // Created once and reused, so the same adapter is also returned as the sync adapter.
        if (answerAdapter == null) {
            answerAdapter = new CollectionAnswerAdapter(getContext(), viewModel, this, entrance);
        }
        return answerAdapter;
    }

    @Nullable
    @Override
    public RecyclerView.Adapter provideSyncAdapter() {
        return answerAdapter;
    }

    @Override
    public AnswerCollectionViewModel createViewModel() {
        // The model is scoped to this fragment, and the type is applied on every call so the model
        // always matches the current argument.
        AnswerCollectionViewModel answerViewModel = ViewModelProviders.of(this).get(AnswerCollectionViewModel.class);

        answerViewModel.setType(type);
        return answerViewModel;
    }

    @Override
    public void onNightModeChanged() {
        super.onNightModeChanged();
        // Posted so the background is set on a later pass of the main thread, after the base class
        // has finished its own night-mode handling.
        rootView.post(this::setupBackground);
    }

    public final void setupBackground() {
        rootView.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.ui_surface));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so the type is already set whenever createViewModel copies
        // it.
        type = getArguments().getString("type", TYPE_COLLECTION);
        super.onCreate(savedInstanceState);
        setupBackground();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCollectionChanged eb) {
        // Only answer favorite changes refresh this list.
        if (eb.getCollectionType().equals(CollectionHelper.CollectionType.ANSWER)) {
            viewModel.loadData(LoadType.REFRESH);
        }
    }

    @Override
    public void applyOption(@NotNull HistoryOption option) {
        answerAdapter.setOption(option);
    }

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        Drawable drawable = ContextCompat.getDrawable(requireContext(),
                R.drawable.divider_item_line_space_16);
        CustomDividerItemDecoration decoration = new CustomDividerItemDecoration(requireContext(), false, false, true, false);
        decoration.setDrawable(drawable);
        // Kept in the base class field as well as returned.
        itemDecoration = decoration;
        return itemDecoration;
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // Answer rows handle their own clicks in the adapter, so here only a footer click retries,
        // and only after a network error.
        if (view.getId() == R.id.footerview_item && answerAdapter.isLoadFailed()) {
            viewModel.loadData(LoadType.RETRY);
        }
    }


    @Override
    public boolean shouldSubscribeSync() {
        return true;
    }
}
