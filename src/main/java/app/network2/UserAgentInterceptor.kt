package app.network2

import android.os.Build
import app.version.AppVersion
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets the User-Agent header of every request: the app's name and version, the Android release
 * and the device model.
 */
class UserAgentInterceptor(private val appVersion: AppVersion) : Interceptor {

    private val userAgent: String by lazy {
        "investor-mobile/${appVersion.name} (${appVersion.code}; Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(
            chain.request().newBuilder()
                .header("User-Agent", userAgent)
                .build()
        )
}
