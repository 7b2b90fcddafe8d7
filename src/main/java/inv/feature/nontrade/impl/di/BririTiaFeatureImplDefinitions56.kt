/*
 * Koin definition that builds AnalyticsEventHubImpl from one dependency resolved out of the
 * container.
 */
package inv.feature.nontrade.impl.di

import analytics.AnalyticsEventHubImpl
import org.koin.core.definition.Definition

internal val analyticsEventHubDefinition: Definition<AnalyticsEventHubImpl> = {
    AnalyticsEventHubImpl(
        get()
    )
}
