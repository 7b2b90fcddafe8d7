/*
 * Does nothing unless the environment has a dynatraceConfig. It normalizes the beacon url and
 * trims the application id, then builds an n7.a_2 configuration from them and the c_2 builder's
 * fields. A missing or unusable url or id leaves the configuration null, and nothing starts.
 * Otherwise f_2.j runs under a lock at most once per process, and never in an isolated or replay
 * service process.
 */
package ru.melrano.sberinvestor.startup

import android.app.Application
import android.content.Context
import android.os.Build
import com.dynatrace.android.agent.conf.AgentMode
import java.util.regex.Pattern
import k7.f_2
import k7.m_2
import k7.o_2
import n7.c_2
import app.di.navigation.NavigationModule
import ru.melrano.sberinvestor.startup.base.ScopeInitializer
import app.settings.DeviceInfoSource

class DynatraceInitializer : ScopeInitializer<Unit>() {

    override val dependencies = listOf(
        NavigationModule
    )

    private val configProvider by lazy(LazyThreadSafetyMode.NONE) { scope.get<DeviceInfoSource>() }

    override fun createScoped(context: Context) {
        val dynatraceConfig = configProvider.getEnvironment().dynatraceConfig
        if (dynatraceConfig != null) {
            // Only a null applicationContext gives null here. The url and id are still checked,
            // but nothing below is started.
            val application = context.applicationContext as Application?
            val applicationId = dynatraceConfig.applicationId
            val beaconUrl = dynatraceConfig.beaconUrl
            val configBuilder = c_2(applicationId, beaconUrl)
            configBuilder.b = true

            // Agent configuration, or null when the beacon url or application id is unusable
            val configuration: n7.a_2?
            if (beaconUrl != null) {
                // Trims like java.lang.String.trim()
                val trimmedUrl = beaconUrl.trim { it <= ' ' }.takeIf { it.length > 0 }
                var normalizedUrl: String? = null
                if (trimmedUrl != null) {
                    val matcher = Pattern.compile("^(https?://)?([^\\s/\$.?#](?::?[^\\s?]*\\@)?[^\\s/:?]*(?::[\\d]+)?)(?:/|\$)([^\\s?]*)")
                        .matcher(trimmedUrl)
                    matcher.find()
                    // matches() tests the whole trimmed url. Text the pattern cannot consume, such
                    // as a "?" query in "host/x?y=1", fails the test and leaves normalizedUrl
                    // null.
                    if (matcher.matches()) {
                        val scheme = matcher.group(1)
                        val host = matcher.group(2)
                        val path = matcher.group(3)
                        // A url without a path, such as a bare host, gives a normalized url of
                        // the scheme and host only.
                        if (host != null && host.isNotEmpty() && path != null) {
                            val urlBuilder = StringBuilder()
                            urlBuilder.append(scheme ?: "https://")
                            urlBuilder.append(host)
                            if (path.isNotEmpty()) {
                                urlBuilder.append("/")
                                if (path.endsWith("/")) {
                                    urlBuilder.append(path, 0, path.length - 1)
                                } else {
                                    urlBuilder.append(path)
                                }
                            }
                            normalizedUrl = urlBuilder.toString()
                        }
                    }
                }
                // A url that could not be normalized ends here with no configuration, whatever the
                // application id.
                if (normalizedUrl == null) {
                    if (configBuilder.f) {
                        x7.c_2.c()
                        x7.c_2.c()
                    }
                    configuration = null
                } else {
                    // Only the whitespace-trimmed id is used, and a null or blank id gives no
                    // configuration.
                    val trimmedId = applicationId?.trim { it <= ' ' }?.takeIf { it.length > 0 }
                    if (trimmedId != null) {
                        val truncatedId = x7.c_2.j(250, trimmedId)
                        // Each underscore in the result of x7.c_2.l is replaced by %5F. The first
                        // constructor argument keeps the id without this encoding.
                        val encodedId = x7.c_2.l(truncatedId).replace("_", "%5F")
                        configuration = n7.a_2(
                            truncatedId, encodedId, normalizedUrl, AgentMode.SAAS, configBuilder.a, configBuilder.j,
                            configBuilder.k, configBuilder.l, configBuilder.m, configBuilder.i, configBuilder.b,
                            configBuilder.n, configBuilder.c, configBuilder.d, configBuilder.e, configBuilder.f,
                            configBuilder.g, configBuilder.h, configBuilder.o, configBuilder.p
                        )
                    } else {
                        if (configBuilder.f) {
                            x7.c_2.c()
                            x7.c_2.c()
                        }
                        configuration = null
                    }
                }
            } else {
                // A null beacon url also gives no configuration.
                if (configBuilder.f) {
                    x7.c_2.c()
                }
                configuration = null
            }

            // Starts the agent once, skipping isolated and replay service processes
            if (application != null && configuration != null) {
                // When x7.c_2.d() is true, nothing is started in this process.
                if (x7.c_2.d()) {
                    if (configuration.p) {
                        x7.c_2.n("Isolated service detected. Monitoring deactivated for this process")
                    }
                } else {
                    var processName: String? = null
                    // Application.getProcessName exists from API 28. Older versions call
                    // ActivityThread.currentProcessName by reflection, and any failure leaves the
                    // name null, which counts as not being the replay process.
                    if (Build.VERSION.SDK_INT >= 28) {
                        processName = Application.getProcessName()
                    } else {
                        try {
                            processName = Class.forName("android.app.ActivityThread").getMethod("currentProcessName")
                                .invoke(null) as String?
                        } catch (e: Exception) {
                        }
                    }
                    if (processName == null || !processName.contains(":dynatrace_replay_service")) {
                        synchronized(m_2.a) {
                            // The flag is read and set inside the lock, so concurrent calls start
                            // at most once. It is set only when f_2.j returns normally, so a
                            // thrown exception leaves it false and a later call tries again.
                            val started = m_2.b
                            if (!started.get()) {
                                try {
                                    f_2.j(application, configuration)
                                    started.set(true)
                                } catch (e: Exception) {
                                    if (o_2.a) {
                                        x7.c_2.c()
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
