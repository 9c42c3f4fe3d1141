/*
 * Binds GameCollectionViewHolder directly on an inflated HomeGameCollectionRefreshItemBinding
 * under the app theme, without an activity or adapter. One test binds a collection whose only
 * entry has an empty game list and checks that its title still reaches titleTv. The other binds
 * the same holder twice and checks that clicking refreshLottie calls only the callback from the
 * latest bind.
 */
package gamelist;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import app.home.collection.GameCollectionListItemData;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gh.gamecenter.R;
import com.gh.gamecenter.databinding.HomeGameCollectionRefreshItemBinding;
import com.gh.gamecenter.entity.GameListCollection;
import com.gh.gamecenter.entity.HomeGameCollectionEntity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameCollectionViewHolderTest {

  @Test
  public void aGridCollectionWhoseCurrentEntryHasNoGamesStillShowsItsTitle() {
    // The guard stops a later test in the same process from initializing Fresco a second time.
    if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication());
    // The theme wrapper gives the inflated views the app theme's attributes.
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    HomeGameCollectionRefreshItemBinding binding =
        HomeGameCollectionRefreshItemBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
    HomeGameCollectionEntity entry = new HomeGameCollectionEntity();
    entry.setTitle("空的游戏单");
    // An empty game list, not null, is the case under test.
    entry.setGames(new ArrayList<>());
    GameCollectionListItemData item = new GameCollectionListItemData();
    item.setHomeGameCollectionItem(entry);
    GameListCollection collection = new GameListCollection("c1", "合集", "refresh-y", List.of(item));

    // The lambda passed last is the refresh callback; this test never clicks refresh.
    new GameCollectionViewHolder(binding).bindData(collection, "首页", "", "", () -> false);

    assertEquals("空的游戏单", binding.titleTv.getText().toString());
  }

  @Test
  public void refreshingARecycledCollectionBlockRefreshesTheCollectionItNowShows() {
    if (!Fresco.hasBeenInitialized()) Fresco.initialize(RuntimeEnvironment.getApplication());
    Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    HomeGameCollectionRefreshItemBinding binding =
        HomeGameCollectionRefreshItemBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
    GameCollectionViewHolder holder = new GameCollectionViewHolder(binding);
    List<String> refreshed = new ArrayList<>();
    // Each bind passes a lambda that records its collection id, so the list shows which callback a
    // click reaches.
    holder.bindData(new GameListCollection("c1", "合集一", "refresh-y", List.of(new GameCollectionListItemData())),
        "首页", "", "", () -> refreshed.add("c1"));
    // Rebinding the same holder to another collection is what a recycled row goes through.
    holder.bindData(new GameListCollection("c2", "合集二", "refresh-y", List.of(new GameCollectionListItemData())),
        "首页", "", "", () -> refreshed.add("c2"));

    binding.refreshLottie.performClick();

    // Only c2 appears: the click must reach the second bind's callback, and reach it just once.
    assertEquals(List.of("c2"), refreshed);
  }
}
