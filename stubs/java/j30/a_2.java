// Stand-in for an unidentified SDK's OkHttp interceptor (renamed package j30): passes each request through unchanged.
package j30;

import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Response;

public final class a_2 implements Interceptor {

  public static final a_2 a = new a_2();

  @Override
  public Response intercept(Chain chain) throws IOException {
    return chain.proceed(chain.request());
  }
}
