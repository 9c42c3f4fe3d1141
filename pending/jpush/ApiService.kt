package jpush

import b60.a_2
import b60.o_2
import i30.f0_2
import i30.h0_2
import io.reactivex.Single

/**
 * Retrofit service with a single bind call that posts the request body to the jiguang push bind
 * path.
 */
interface ApiService {

    @o_2("jiguang/jpush/bind")
    fun bind(@a_2 body: f0_2): Single<h0_2>
}
