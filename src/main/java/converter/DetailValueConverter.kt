package converter

import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailParameterResponse
import obbeBex.ObbeBexDetailParameterWithKey

/**
 * Maps one margin parameter; its hint title and text stay keys into the detail config.
 */
class DetailValueConverter {

    fun convert(response: ObbeBexDetailParameterResponse): ObbeBexDetailParameterWithKey =
        ObbeBexDetailParameterWithKey(response.value, response.hintTitle, response.hintText)
}
