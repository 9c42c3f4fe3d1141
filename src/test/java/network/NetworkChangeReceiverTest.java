/*
 * Checks that NetworkChangeReceiver, given a connectivity broadcast while no network is active,
 * posts an EBNetworkState saying it is disconnected on the default EventBus. The test object
 * subscribes itself, keeps the event in received and unregisters in finally before asserting.
 */
package network;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.gh.gamecenter.common.eventbus.EBNetworkState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkChangeReceiverTest {
  private EBNetworkState received;

  @Subscribe
  public void onNetworkState(EBNetworkState state) {
    received = state;
  }

  @Test
  public void aLostConnectionIsPostedToSubscribers() {
    Context context = RuntimeEnvironment.getApplication();
    ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Makes the shadowed ConnectivityManager report no active network.
    shadowOf(connectivity).setActiveNetworkInfo(null);
    EventBus.getDefault().register(this);
    try {
      // Called directly instead of broadcast; @Subscribe's default POSTING mode delivers on the
      // posting thread, so received is set before onReceive returns.
      new NetworkChangeReceiver().onReceive(context, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    } finally {
      EventBus.getDefault().unregister(this);
    }
    assertNotNull(received);
    assertFalse(received.isNetworkConnected());
  }
}
