/*
 * Retrofit interface that posts a raw request body to the push bind endpoint and returns the
 * response as an RxJava Single.
 */
package jpush

import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Single

interface ApiService {

    @POST("jiguang/jpush/bind")
    fun bind(@Body body: RequestBody): Single<ResponseBody>
}
