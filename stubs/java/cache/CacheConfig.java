// Stand-in for an unidentified response-cache library's settings (package cache): holds what the app passes.
package cache;

import android.content.Context;

public final class CacheConfig {

  public final Context context;
  public final boolean enabled;
  public final CacheDuration.Period period;

  public CacheConfig(Context context, boolean enabled, CacheDuration.Period period) {
    this.context = context;
    this.enabled = enabled;
    this.period = period;
  }
}
