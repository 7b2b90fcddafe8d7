package inv.parser.adapter

import app.format3.PathResolver
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Reads a string marked [AddBaseUrl] (a logo's path as the server sends it) as the full address:
 * the path on the environment's base path, as [PathResolver] resolves the other logo paths.
 */
class AddBaseUrlAdapter(private val resolver: PathResolver) {

    @FromJson
    @AddBaseUrl
    fun fromJson(path: String): String = resolver.resolve(path)

    @ToJson
    fun toJson(@AddBaseUrl url: String): String = url
}
