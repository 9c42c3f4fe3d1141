/*
 * Holds the subject header row's binding so the adapter can fill its icon, title, description and
 * tag views.
 */
package app.qa.subject;

import com.gh.gamecenter.databinding.AskSubjectTopItemBinding;
import com.gh.gamecenter.qa.entity.AskSubjectEntity;

import app.ui2.BaseViewHolder;
import callback.ItemClickListener;

public class AskSubjectTopViewHolder extends BaseViewHolder<AskSubjectEntity> {
    public AskSubjectTopItemBinding binding;
    public AskSubjectTopViewHolder(AskSubjectTopItemBinding itemBinding, ItemClickListener listener) {
        super(itemBinding.getRoot(), listener);
        this.binding = itemBinding;
    }
}
