/*
 * Lists games as name rows in a strategy dialog and forwards each tap to the owning
 * InfoStrategyFragment through GameClickListener. The constructor removes entries whose game id
 * equals the ghzs_id string resource. Because games is the same list object the caller passed in,
 * the caller's list changes too. The first row gets an extra 12dp top margin and the last row an
 * extra 12dp bottom margin; a single row gets both.
 */
package app.info.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.adapter.StrategyViewHolder;
import app.util2.ScreenUtil;

import app.adapter.BaseRecyclerAdapter;

import com.gh.gamecenter.res.R;
import com.gh.gamecenter.databinding.DialogStrategyItemBinding;
import com.gh.gamecenter.feature.entity.GameEntity;

import java.util.List;

public class StrategyAdapter extends BaseRecyclerAdapter<StrategyViewHolder> {

    public List<GameEntity> games;

    /**
     * Set from the fragment passed to the constructor, so InfoStrategyFragment must implement
     * GameClickListener.
     */
    public GameClickListener listener;

    public StrategyAdapter(InfoStrategyFragment fragment, List<GameEntity> games) {
        super(fragment.getContext());
        this.listener = fragment;
        this.games = games;
        for (int i = 0; i < this.games.size(); i++) {
            // Calls equals on the resource string, so an entry with a null game id never matches
            // and is kept.
            if (mContext.getString(R.string.ghzs_id).equals(this.games.get(i).getGameId())) {
                this.games.remove(i);
            }
        }
    }

    @Override
    public StrategyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StrategyViewHolder(DialogStrategyItemBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(final StrategyViewHolder holder, int position) {
        DialogStrategyItemBinding binding = holder.binding;

        binding.dialogStrategyItemName.setTextColor(ContextCompat.getColor(binding.getRoot().getContext(), R.color.text_theme));
        holder.binding.dialogStrategyItemName.setText(games.get(position).getDisplayName());

        // INVISIBLE hides the icon but keeps the space it takes up in the row.
        holder.binding.dialogStrategyItemIcon.setVisibility(View.INVISIBLE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With 3 games, position 0 gets a 12dp top margin, position 2 a 12dp bottom margin, and
        // position 1 none. With exactly 1 game, that row gets both margins.
        if (getItemCount() == 1) {
            params.setMargins(0, ScreenUtil.dpToPx(mContext, 12.0F), 0, ScreenUtil.dpToPx(mContext, 12.0F));
        } else {
            if (position == 0) {
                params.setMargins(0, ScreenUtil.dpToPx(mContext, 12.0F), 0, 0);
            } else if (position == getItemCount() - 1) {
                params.setMargins(0, 0, 0, ScreenUtil.dpToPx(mContext, 12.0F));
            } else {
                params.setMargins(0, 0, 0, 0);
            }
        }
        holder.binding.getRoot().setLayoutParams(params);

        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the adapter position when the tap happens rather than the position at bind
                // time, so it reflects any moves made since binding.
                listener.onGameItemClick(holder.getAdapterPosition(), games.get(holder.getAdapterPosition()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return games.size();
    }
}
