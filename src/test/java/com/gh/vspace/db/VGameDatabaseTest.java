/*
 * Checks under Robolectric that games kept for the space reach storage and the download manager
 * screen. The first test builds a throwaway in-memory Room database, stores a game made from a
 * download record and an archive, and reads both back. The second puts a game into the DAO that
 * VHelper holds, opens the manager on its played tab and waits for the row to show the game's
 * name, removing the game again afterwards. The third waits for both tabs, taps the second and
 * checks that the pager follows.
 */
package com.gh.vspace.db;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;
import app.vspace.VDownloadManagerFragment;
import com.blankj.utilcode.util.UtilsFileProvider;
import com.gh.gamecenter.JobScreens;
import com.gh.gamecenter.R;
import com.gh.vspace.VDownloadManagerActivity;
import com.gh.vspace.VHelper;
import com.google.android.material.tabs.TabLayout;
import download2.DownloadEntity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VGameDatabaseTest {

  @Test
  public void gamesAndArchivesAreStoredAndReadBack() {
    // Robolectric runs tests on the main thread, where Room refuses queries unless
    // allowMainThreadQueries is set; an in-memory database is gone once closed.
    VGameDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), VGameDatabase.class)
        .allowMainThreadQueries()
        .build();
    try {
      DownloadEntity download = new DownloadEntity();
      download.setPackageName("com.example.game");
      download.setUrl("http://127.0.0.1/game.apk");
      // getName() on the stored download record gives this game_name value, so the name travels
      // inside the meta map rather than a field of its own.
      HashMap<String, String> meta = new HashMap<>();
      meta.put("game_name", "Game");
      download.setMeta(meta);
      // fromDownloadEntity takes the package name from the record and keeps the record itself,
      // which the assertions below read back through getDownloadEntity.
      db.gameDao().insert(VGameEntity.Companion.fromDownloadEntity(download));
      // get(0) relies on the fresh database holding only this one game.
      VGameEntity game = db.gameDao().getAll().get(0);
      assertEquals("com.example.game", game.getPackageName());
      assertEquals("Game", game.getDownloadEntity().getName());
      assertEquals("http://127.0.0.1/game.apk", game.getDownloadEntity().getUrl());

      VArchiveEntity archive = new VArchiveEntity();
      archive.setId("archive-1");
      archive.setGameId("game-1");
      archive.setName("Save 1");
      db.archiveDao().insert(archive);
      assertEquals("Save 1", db.archiveDao().getAll().get(0).getName());
    } finally {
      // Closing in finally releases the database even when an assertion fails.
      db.close();
    }
  }

  @Test
  public void aGameInTheSpaceIsListedOnTheSpaceGamesScreen() throws Exception {
    DownloadEntity download = new DownloadEntity();
    download.setGameId("g1");
    download.setPackageName("com.example.star");
    download.setUrl("http://127.0.0.1/star.apk");
    HashMap<String, String> meta = new HashMap<>();
    meta.put("game_name", "星海远征");
    download.setMeta(meta);
    // Goes into the DAO held by VHelper, not a fresh database, since that is where the screen is
    // expected to find its games.
    VHelper.INSTANCE.getVGameDao().insert(VGameEntity.Companion.fromDownloadEntity(download));
    try {
      // a phone creates the manifest's providers at start, utilcode's among them: its Utils.init, which the space's calls need
      Robolectric.setupContentProvider(UtilsFileProvider.class);
      // as the home page's recent games card opens it: the 在玩 tab
      VDownloadManagerActivity activity = Robolectric.buildActivity(VDownloadManagerActivity.class,
          VDownloadManagerActivity.buildRecentIntent(RuntimeEnvironment.getApplication())).setup().get();
      // The list fills asynchronously, so this polls until the played page exists and its adapter
      // has a row; played gives null before then, which the first check guards.
      JobScreens.waitFor(() -> played(activity) != null && played(activity).getAdapter().getItemCount() > 0);
      RecyclerView list = played(activity);
      JobScreens.assertShown(activity, list);
      // Position 0 is the inserted game, as long as no other game is left in that DAO.
      View row = list.findViewHolderForAdapterPosition(0).itemView;
      JobScreens.assertShown(activity, row);
      // The row is expected to show the game_name value from meta.
      assertEquals("星海远征", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
    } finally {
      // the space's games last into the next test of this run
      VHelper.INSTANCE.getVGameDao().deleteByPackageName("com.example.star");
    }
  }

  @Test
  public void aTapOnTheLoadingTabOpensItsPage() throws Exception {
    // Set up before the activity starts, as in the test above.
    Robolectric.setupContentProvider(UtilsFileProvider.class);
    VDownloadManagerActivity activity = Robolectric.buildActivity(VDownloadManagerActivity.class,
        VDownloadManagerActivity.buildRecentIntent(RuntimeEnvironment.getApplication())).setup().get();
    TabLayout tabs = activity.findViewById(R.id.fragment_tab_layout);
    // Tabs are added after setup, so this waits for both the played tab and the loading tab.
    JobScreens.waitFor(() -> tabs.getTabCount() == 2);
    JobScreens.assertShown(activity, tabs);
    // the person taps 加载中, and the pager settles on its page
    tabs.getTabAt(1).view.performClick();
    // Page 1 is the loading page, so the click has moved the pager.
    assertEquals(1, ((ViewPager) activity.findViewById(R.id.fragment_view_pager)).getCurrentItem());
  }

  /** The list of the 在玩 tab, once its page is there. */
  private static RecyclerView played(VDownloadManagerActivity activity) {
    // The activity's own fragments are wrappers; the tab pages sit in each wrapper's child
    // fragment manager, so both levels are searched.
    for (Fragment wrapper : activity.getSupportFragmentManager().getFragments()) {
      for (Fragment page : wrapper.getChildFragmentManager().getFragments()) {
        // A page is the played list when its type argument is type_downloaded; requireArguments
        // throws on a page without arguments, and the view check skips pages not yet created.
        if (page instanceof VDownloadManagerFragment && "type_downloaded".equals(page.requireArguments().getString("type"))
            && page.getView() != null) {
          return page.getView().findViewById(R.id.list_rv);
        }
      }
    }
    // Null until the page's view exists, which the waitFor above keeps polling for.
    return null;
  }
}
