package cached

import app.analytics11.Labeled
import app.settings.DeviceInfoSource

/**
 * Names the address of the currency banners file: the config endpoint of the current environment,
 * read on each call.
 */
class CurrencyBannerService(private val deviceInfoSource: DeviceInfoSource) : Labeled {
    override fun getLabel(): String =
        deviceInfoSource.environment.mconfigEndpoint.endpoint.baseUrl + CURRENCY_BANNERS_FILE

    private companion object {
        const val CURRENCY_BANNERS_FILE = "currency_banners_android.json"
    }
}
