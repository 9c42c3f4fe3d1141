/*
 * Checks that SettingsStore writes into the app's default SharedPreferences and returns empty
 * defaults for keys that were never written.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import app.config.AppHolder;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsStoreTest {

  @Test
  public void settingsSurviveInTheDefaultPreferences() {
    // Runs first so the application is set up before SettingsStore is used.
    new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
    Map<String, String> records = SettingsStore.getStringMap("game_navigation");
    records.put("nav-1", "1700000000|3");
    // The map is changed locally and then written back whole under the same key.
    SettingsStore.putStringMap("game_navigation", records);
    SettingsStore.putBoolean("teenager_mode", true);

    assertEquals("1700000000|3", SettingsStore.getStringMap("game_navigation").get("nav-1"));
    // Reading through PreferenceManager directly proves that the store uses the default
    // preferences file.
    assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
        .getBoolean("teenager_mode", false));
    assertEquals("", SettingsStore.getString("never_written"));
    assertFalse(SettingsStore.getBoolean("never_written"));
  }
}
