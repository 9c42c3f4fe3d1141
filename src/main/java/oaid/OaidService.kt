/*
 * Declares one GET call that emits a single CertEntity.
 */
package oaid

import com.gh.gamecenter.oaid.network.CertEntity
import io.reactivex.Single
import retrofit2.http.GET

interface OaidService {

    @GET("oaid/cert")
    fun fetchCert(): Single<CertEntity>
}
