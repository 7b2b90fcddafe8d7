package mapper

import app.instrument4.CurrencyBanner
import converter.Converter
import inv.feature.instrument.data.impl.data.entity.CurrencyBannerDto

/**
 * Maps a currency banner entry to the banner shown: its text.
 */
class CurrencyBannerMapper : Converter<CurrencyBannerDto, CurrencyBanner>() {
    override fun convert(value: CurrencyBannerDto): CurrencyBanner = CurrencyBanner(value.text)
}
