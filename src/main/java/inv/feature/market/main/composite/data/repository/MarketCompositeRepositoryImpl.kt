/*
 * Fetches the market composite screen response on the IO dispatcher. A settings check decides
 * whether the request carries the device time zone or uses the plain endpoint.
 */
package inv.feature.market.main.composite.data.repository

import app.market.ScreensApi
import config.ReadyPortfoliosChecker
import market.dynamic.CompositeResponseSource
import inv.library.composite.model.CompositeResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.TimeZone

internal class MarketCompositeRepositoryImpl(private val api: ScreensApi, private val settings: ReadyPortfoliosChecker) : CompositeResponseSource {

    /**
     * Read once when the repository is created, so a later change to the device time zone is not
     * seen by this instance.
     */
    private val timeZoneId: String = TimeZone.getDefault().getID()

    override suspend fun fetch(): CompositeResponse = withContext(Dispatchers.IO) {
        // The device time zone is only sent when the check allows it
        if (settings.isEnabled()) {
            api.loadScreensForTimeZone(timeZoneId)
        } else {
            api.loadScreens()
        }
    }
}
