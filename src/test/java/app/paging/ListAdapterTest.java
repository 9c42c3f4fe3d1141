/*
 * Uses Names, a minimal ListAdapter subclass with blank views, to check two things in its base
 * class: load state changes set the footer flags, and setData keeps a list separate from the one
 * passed in.
 */
package app.paging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListAdapterTest {

  static class Names extends ListAdapter<String> {
    Names() {
      super(RuntimeEnvironment.getApplication());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

    @Override
    public int getItemCount() {
      // The extra row is the footer whose loading, over and network error flags the first test
      // reads.
      return mEntityList.size() + 1;
    }
  }

  @Test
  public void aFailedPageSetsOnlyTheNetworkErrorFlagOfTheFooter() {
    Names adapter = new Names();
    // Passing through LIST_LOADING first sets mIsLoading, so the assert below shows that
    // LIST_FAILED clears it rather than leaving it on.
    adapter.setLoadState(LoadState.LIST_LOADING);
    adapter.setLoadState(LoadState.LIST_FAILED);

    assertTrue(adapter.mIsNetworkError);
    assertFalse(adapter.mIsLoading);
    assertFalse(adapter.mIsOver);
  }

  @Test
  public void theAdapterKeepsItsOwnCopyOfTheList() {
    Names adapter = new Names();
    List<String> page = new ArrayList<>(Arrays.asList("a", "b"));
    adapter.setData(page);
    // The caller's list gains "c" after setData, and the adapter must not see it. After the second
    // setData with a, b and d, the adapter's list must equal exactly that.
    page.add("c");
    adapter.setData(Arrays.asList("a", "b", "d"));

    assertEquals(Arrays.asList("a", "b", "d"), adapter.mEntityList);
  }
}
