package adapter

import app.flags.FlagValueProvider
import java.net.URLEncoder

/**
 * Key encoder of the file cache: maps a cache key to the name of its files, URL-encoded so that
 * any key gives a valid file name.
 */
class DefaultStoreAdapter : FlagValueProvider {
    override fun getFlagValue(flag: String): String = URLEncoder.encode(flag, "UTF-8")
}
