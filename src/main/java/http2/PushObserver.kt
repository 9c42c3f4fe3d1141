package http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource

/**
 * Receives the headers, data and resets of streams.
 */
interface PushObserver {
    /**
     * @param streamId id of the stream
     * @param requestHeaders the request headers of the stream
     */
    fun onRequest(streamId: Int, requestHeaders: List<Header>): Boolean

    /**
     * @param streamId id of the stream
     * @param responseHeaders the response headers of the stream
     */
    fun onHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    /**
     * @param source the source from which the received data can be read
     * @param byteCount the number of bytes of data being presented
     */
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean

    /**
     * @param streamId id of the reset stream
     * @param errorCode the reason for the reset
     */
    fun onReset(streamId: Int, errorCode: ErrorCode)

    companion object {
        /** Observer that accepts all streams and skips received data.  */
        @JvmField
        val defaultObserver: PushObserver = DefaultPushObserver()

        // Accepts every pushed stream and header block, and drains data rather than keeping it.
        class DefaultPushObserver : PushObserver {
            override fun onRequest(
                streamId: Int,
                requestHeaders: List<Header>
            ): Boolean {
                return true
            }

            override fun onHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                last: Boolean
            ): Boolean {
                return true
            }

            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                last: Boolean
            ): Boolean {
                // Consumes exactly byteCount bytes so they are not left unread in the source, even
                // though the data is dropped.
                source.skip(byteCount.toLong())
                return true
            }

            // Resets are ignored, and no per-stream state is kept.
            override fun onReset(streamId: Int, errorCode: ErrorCode) {
            }
        }
    }
}
