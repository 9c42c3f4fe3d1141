/*
 * Retrofit endpoint: fetchPkgConfig("x") sends GET pkg/x/config and emits the parsed
 * PkgConfigEntity once through a Single.
 */
package app.service

import com.gh.gamecenter.common.entity.PkgConfigEntity
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface PkgConfigApi {

    @GET("pkg/{path}/config")
    fun fetchPkgConfig(
        @Path("path") config: String
    ): Single<PkgConfigEntity>
}
