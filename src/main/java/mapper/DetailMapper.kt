/*
 * Builds the keyed margin parameters of one agreement from the server response. The same
 * DetailValueConverter turns each of the eight parameter fields into its model value, and the
 * currency is copied as text.
 */
package mapper

import converter.DetailValueConverter
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailParametersResponse
import obbeBex.ObbeBexDetailParametersWithKey

/**
 * Maps the margin parameters of one agreement; a missing currency becomes an empty string.
 */
class DetailMapper(private val valueConverter: DetailValueConverter) {

    /**
     * Each field is converted on its own, so one field's result depends only on the converter.
     * Because of orEmpty, the model's currency is never null.
     */
    fun convert(response: ObbeBexDetailParametersResponse): ObbeBexDetailParametersWithKey =
        ObbeBexDetailParametersWithKey(
            portfolioValue = valueConverter.convert(response.portfolioValue),
            fundsLevel = valueConverter.convert(response.fundsLevel),
            initMargin = valueConverter.convert(response.initMargin),
            minMargin = valueConverter.convert(response.minMargin),
            rvc1 = valueConverter.convert(response.rvc1),
            rvc2 = valueConverter.convert(response.rvc2),
            requirement = valueConverter.convert(response.requirement),
            limNonMargin = valueConverter.convert(response.limNonMargin),
            currency = response.currency.orEmpty(),
        )
}
