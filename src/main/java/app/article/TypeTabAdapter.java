/*
 * Renders the news type labels as rounded pill tabs and highlights the one equal to selectedType.
 * A tap does not change the selection locally; it posts EBTypeChange with the label and position
 * on the default EventBus. setSelectedType then rebinds every tab against the new selection. Each
 * tab's background is a StateListDrawable built in code from rounded GradientDrawables.
 */
package app.article;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import app.adapter.GameNewsTypeListViewHolder;

import com.gh.gamecenter.a1.R;
import com.gh.gamecenter.databinding.GameNewsTypeListItemBinding;
import com.gh.gamecenter.eventbus.EBTypeChange;

import app.adapter.BaseRecyclerAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TypeTabAdapter extends BaseRecyclerAdapter<GameNewsTypeListViewHolder> {

    public String selectedType;
    public List<String> typeList;

    public TypeTabAdapter(Context context, List<String> tList, String type) {
        super(context);
        this.typeList = tList;
        this.selectedType = type;
    }

    @Override
    public GameNewsTypeListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GameNewsTypeListItemBinding typeListBinding = GameNewsTypeListItemBinding.inflate(mLayoutInflater, parent, false);
        // A new selector is built for each created view.
        typeListBinding.gameNewsTypeListTvType.setBackgroundDrawable(createBackgroundSelector());
        return new GameNewsTypeListViewHolder(typeListBinding);
    }

    @Override
    public void onBindViewHolder(final GameNewsTypeListViewHolder holder, int position) {
        final String type = typeList.get(position);
        holder.binding.gameNewsTypeListTvType.setText(type);
        // Setting selected picks the selector's selected drawable; selected text is white and all
        // other tabs use the hint color.
        if (type.equals(selectedType)) {
            holder.binding.gameNewsTypeListTvType.setSelected(true);
            holder.binding.gameNewsTypeListTvType.setTextColor(Color.WHITE);
        } else {
            holder.binding.gameNewsTypeListTvType.setSelected(false);
            holder.binding.gameNewsTypeListTvType.setTextColor(ContextCompat.getColor(mContext, R.color.hint));
        }
        holder.binding.gameNewsTypeListTvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at tap time, so the event carries the row's current
                // label and index.
                EventBus.getDefault().post(new EBTypeChange(typeList.get(holder.getLayoutPosition()), holder.getLayoutPosition()));
            }
        });
    }

    public StateListDrawable createBackgroundSelector() {
        // The normal tab has a 2px hint-colored stroke on white; the selected and pressed tabs
        // have no stroke. All corners use a 50px radius.
        GradientDrawable normalDrawable = createRoundDrawable(2, 50, ContextCompat.getColor(mContext, R.color.hint), Color.WHITE);
        GradientDrawable selectedDrawable = createRoundDrawable(0, 50, 0, ContextCompat.getColor(mContext, R.color.type_gonglue));
        GradientDrawable pressedDrawable = createRoundDrawable(0, 50, 0, ContextCompat.getColor(mContext, R.color.news_type_pressed));
        StateListDrawable backgroundSelector = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so pressed wins over selected,
        // and the empty set, which matches any state, must come last.
        backgroundSelector.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        backgroundSelector.addState(new int[]{android.R.attr.state_selected, android.R.attr.state_enabled}, selectedDrawable);
        backgroundSelector.addState(new int[]{}, normalDrawable);

        return backgroundSelector;
    }

    public GradientDrawable createRoundDrawable(int storkeWidth, int cornerRadius, int strokeColor, int solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(storkeWidth, strokeColor);
        return drawable;
    }

    @Override
    public int getItemCount() {
        return typeList.size();
    }

    /**
     * The position is not used; every tab is rebound with the new selection.
     */
    public void setSelectedType(String type, int position) {
        selectedType = type;
        notifyDataSetChanged();
    }

}
