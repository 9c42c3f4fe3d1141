package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.config3.AppConstants;
import app.util2.SettingsStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApiConfigTest {

  @Test
  public void storedServerSettingsAreReadBack() {
    new AppHolder().onAppCreate(RuntimeEnvironment.getApplication());
    SettingsStore.putString(AppConstants.NEW_SETTINGS,
        "{\"game_download_blacklist\":[\"com.example.blocked\"],\"support\":{\"qq\":\"10000\"}}");

    ApiConfig.init();

    assertTrue(ApiConfig.getSettings().getGameDownloadBlackList().contains("com.example.blocked"));
    assertEquals("10000", ApiConfig.getSettings().getSupport().getQq());
  }
}
