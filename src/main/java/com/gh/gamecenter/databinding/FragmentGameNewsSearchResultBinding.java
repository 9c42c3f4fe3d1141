/*
 * Inflates fragment_game_news_search_result with a LinearLayout root and exposes four required
 * children: an EditText, a LinearLayout, a RecyclerView and a TextView. bind looks them up by id
 * one after another. It constructs the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first absent id. Both inflate overloads end in bind.
 */
package com.gh.gamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gh.gamecenter.app.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameNewsSearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout gamedetailNewsLlLoading;

  @NonNull
  public final RecyclerView gamedetailNewsRv;

  @NonNull
  public final TextView tvSearch;

  /**
   * Stores the views as given with no checks; bind is the path that ensures none of them is null.
   */
  public FragmentGameNewsSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch, @NonNull LinearLayout gamedetailNewsLlLoading,
      @NonNull RecyclerView gamedetailNewsRv, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.gamedetailNewsLlLoading = gamedetailNewsLlLoading;
    this.gamedetailNewsRv = gamedetailNewsRv;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameNewsSearchResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // Lookup order decides what is reported. If both et_search and tv_search are absent, id is
    // R.id.et_search at the break, so only et_search is named.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.gamedetail_news_ll_loading;
      LinearLayout gamedetailNewsLlLoading = ViewBindings.findChildViewById(rootView, id);
      if (gamedetailNewsLlLoading == null) {
        break missingId;
      }

      id = R.id.gamedetail_news_rv;
      RecyclerView gamedetailNewsRv = ViewBindings.findChildViewById(rootView, id);
      if (gamedetailNewsRv == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after every child was found; any other root type
      // throws ClassCastException.
      return new FragmentGameNewsSearchResultBinding((LinearLayout) rootView, etSearch,
          gamedetailNewsLlLoading, gamedetailNewsRv, tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FragmentGameNewsSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameNewsSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so the addView below decides
    // attaching; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game_news_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
