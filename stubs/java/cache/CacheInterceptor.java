// Stand-in for an unidentified response-cache library's interceptor (package cache): adds no cache of its own, passes each request through (the app's OkHttp cache still applies).
package cache;

import android.content.Context;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class CacheInterceptor implements Interceptor {

  public CacheInterceptor(Context context, CacheConfig config) {
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
