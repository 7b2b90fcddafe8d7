/*
 * Opens one OkHttp call per open() and asks for the wanted byte range with a Range header. It then
 * streams the body through read() until that range or the body ends, and close() releases the
 * call. Unlike ExoPlayer's OkHttp data source, a 200 answer whose start cannot be skipped to the
 * position stops skipping quietly instead of throwing a position-out-of-range error.
 */
package datasource

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.HttpDataSource
import java.io.IOException
import java.io.InputStream
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Stand-in for ExoPlayer's OkHttp data source (extension-okhttp is not served here).
 * Loads the player's media over the app's OkHttpClient (its proxy and certificates), asking for
 * the byte range that the player wants.
 */
class NetworkDataSource(private val client: OkHttpClient) : BaseDataSource(true) {

    /** Makes a data source over [client] for each load. */
    class Factory(private val client: OkHttpClient) : DataSource.Factory {
        override fun createDataSource(): DataSource = NetworkDataSource(client)
    }

    private var dataSpec: DataSpec? = null
    private var response: Response? = null
    private var stream: InputStream? = null
    private var bytesRemaining = C.LENGTH_UNSET.toLong()
    private var opened = false

    override fun open(dataSpec: DataSpec): Long {
        this.dataSpec = dataSpec
        transferInitializing(dataSpec)
        val request = Request.Builder().url(dataSpec.uri.toString()).apply {
            dataSpec.httpRequestHeaders.forEach { (name, value) -> header(name, value) }
            if (dataSpec.position != 0L || dataSpec.length != C.LENGTH_UNSET.toLong()) {
                val end = if (dataSpec.length == C.LENGTH_UNSET.toLong()) "" else (dataSpec.position + dataSpec.length - 1).toString()
                header("Range", "bytes=${dataSpec.position}-$end")
            }
        }.build()
        val response = try {
            client.newCall(request).execute()
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException(
                e, dataSpec, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                HttpDataSource.HttpDataSourceException.TYPE_OPEN
            )
        }
        this.response = response
        // ExoPlayer's OkHttp data source reads the error body into InvalidResponseCodeException,
        // where this one passes an empty array.
        if (!response.isSuccessful) {
            val code = response.code
            val headers = response.headers.toMultimap()
            response.close()
            throw HttpDataSource.InvalidResponseCodeException(code, response.message, null, headers, dataSpec, ByteArray(0))
        }
        val body = response.body
            ?: throw HttpDataSource.HttpDataSourceException(
                dataSpec, PlaybackException.ERROR_CODE_IO_UNSPECIFIED, HttpDataSource.HttpDataSourceException.TYPE_OPEN
            )
        // A server that ignores the range answers 200 with the whole file: the start is skipped here.
        val skip = if (response.code == 200 && dataSpec.position != 0L) dataSpec.position else 0L
        val input = body.byteStream()
        stream = input
        var skipped = 0L
        while (skipped < skip) {
            val n = input.skip(skip - skipped)
            if (n <= 0) break
            skipped += n
        }
        bytesRemaining = when {
            dataSpec.length != C.LENGTH_UNSET.toLong() -> dataSpec.length
            body.contentLength() != -1L -> body.contentLength() - skipped
            else -> C.LENGTH_UNSET.toLong()
        }
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
        val toRead = if (bytesRemaining == C.LENGTH_UNSET.toLong()) length else minOf(length.toLong(), bytesRemaining).toInt()
        val read = try {
            requireNotNull(stream).read(buffer, offset, toRead)
        } catch (e: IOException) {
            throw HttpDataSource.HttpDataSourceException(
                e, requireNotNull(dataSpec), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                HttpDataSource.HttpDataSourceException.TYPE_READ
            )
        }
        if (read == -1) return C.RESULT_END_OF_INPUT
        if (bytesRemaining != C.LENGTH_UNSET.toLong()) bytesRemaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = response?.request?.url?.toString()?.let(Uri::parse) ?: dataSpec?.uri

    override fun getResponseHeaders(): Map<String, List<String>> = response?.headers?.toMultimap() ?: emptyMap()

    override fun close() {
        response?.close()
        response = null
        stream = null
        if (opened) {
            opened = false
            transferEnded()
        }
    }
}
