package resource

import retrofit2.HttpException

/**
 * A loaded value for LiveData: the data on success, the HTTP error (null when it was not an HTTP
 * error) on failure.
 */
class Resource<T> private constructor(val status: Status, val data: T?, val error: HttpException?) {

    companion object {
        @JvmStatic
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        @JvmStatic
        fun <T> error(error: HttpException?): Resource<T> = Resource(Status.ERROR, null, error)
    }
}
