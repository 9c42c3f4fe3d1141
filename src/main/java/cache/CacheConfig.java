package cache;

import android.content.Context;

/**
 * Settings of {@link CacheInterceptor}: whether it is on and how old a stored response it may use.
 */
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
