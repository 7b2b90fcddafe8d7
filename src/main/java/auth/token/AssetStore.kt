package auth.token

import android.content.res.AssetManager

/**
 * Reads the beta agreement's text from the app's bundled assets, anew on each call.
 */
class AssetStore(private val assets: AssetManager) : TokenRepository {

    override fun getToken(): String =
        assets.open(FILE_NAME).bufferedReader(Charsets.UTF_8).use { it.readText() }

    private companion object {
        const val FILE_NAME = "beta_agreement.html"
    }
}
