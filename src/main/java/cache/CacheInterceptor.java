package cache;

import android.content.Context;
import java.io.IOException;
import java.util.concurrent.TimeUnit;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * When a GET cannot reach the network, answers it from the client's HTTP cache with a stored
 * response no older than the configured period; other requests and failures pass through.
 */
public final class CacheInterceptor implements Interceptor {

  private final CacheConfig config;

  public CacheInterceptor(Context context, CacheConfig config) {
    this.config = config;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    try {
      return chain.proceed(request);
    } catch (IOException e) {
      if (!config.enabled || !"GET".equals(request.method())) {
        throw e;
      }
      CacheControl stored = new CacheControl.Builder()
          .onlyIfCached()
          .maxStale(config.period.seconds, TimeUnit.SECONDS)
          .build();
      Response cached = chain.proceed(request.newBuilder().cacheControl(stored).build());
      // 504 is OkHttp's answer to only-if-cached with nothing stored
      if (cached.code() == 504) {
        cached.close();
        throw e;
      }
      return cached;
    }
  }
}
