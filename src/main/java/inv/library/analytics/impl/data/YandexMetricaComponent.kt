/*
 * Sends ordinary analytics events to one AppMetrica reporter and technical events to another, each
 * keyed by an API key read from AnalyticsFlags. Both reporters start null, so track and
 * trackImmediately drop events until flush has run and found the matching key. flush also points
 * the global technical-event hook at trackImmediately.
 */
package inv.library.analytics.impl.data

import android.app.Application
import android.content.Context
import com.yandex.metrica.IReporter
import com.yandex.metrica.ReporterConfig
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import app.clicks.AnalyticsHooks
import app.analytics7.AnalyticsFlags
import inv.library.analytics.api.domain.AnalyticsEvent
import app.analytics.tracking.AnalyticsSink

class YandexMetricaComponent(
    private val context: Context,
    private val settings: AnalyticsFlags
) : AnalyticsSink {

    @Volatile
    private var plainReporter: IReporter? = null

    @Volatile
    private var technicalReporter: IReporter? = null

    override fun track(event: AnalyticsEvent) {
        plainReporter?.reportEvent(event.name, event.attributes)
    }

    override fun flush() {
        // Technical events sent through the global hook go to this component
        AnalyticsHooks.technicalEventListener = { event ->
            trackImmediately(event)
        }

        val yandexMetricaValue = settings.isAppMetricaEventEnabled()

        // The hook above is installed even when this returns, so hook events still reach
        // trackImmediately, where the null reporter drops them.
        if (!yandexMetricaValue) return

        val plainEventApiKey = settings.getAppMetricaValue("plainEventApiKey")
        if (plainEventApiKey != null) {
            YandexMetrica.activate(
                context, YandexMetricaConfig.newConfigBuilder(plainEventApiKey)
                    .build()
            )

            // The injected context must be the Application itself; any other Context makes this
            // cast throw ClassCastException.
            YandexMetrica.enableActivityAutoTracking(context as Application)
            plainReporter = YandexMetrica.getReporter(context, plainEventApiKey)
        }

        val technicalEventApiKey = settings.getAppMetricaValue("technicalEventApiKey")
        if (technicalEventApiKey != null) {
            YandexMetrica.activateReporter(
                context,
                ReporterConfig.newConfigBuilder(technicalEventApiKey).build()
            )
            technicalReporter = YandexMetrica.getReporter(context, technicalEventApiKey)

        }

    }

    override fun trackImmediately(event: AnalyticsEvent) {
        technicalReporter?.reportEvent(event.name, event.attributes)
    }

}
