package app.holder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.feature.databinding.ConcernItemBinding;

/**
 * Row of the recommended-games grid on the followed-games page: the game's icon, name and follow
 * button, reached through binding.
 */
public class ConcernItemHolder extends RecyclerView.ViewHolder {
    public final ConcernItemBinding binding;

    public ConcernItemHolder(@NonNull ConcernItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
