package mapper

import obbeBex.ObbeBexDetailParameterWithKey
import obbeBex.ObbeBexDetailParameterWithText

/**
 * Turns a margin parameter's hint keys into the detail config's texts; the value is kept as sent.
 */
class PriceMapper(private val context: MappingContext) {

    fun toText(parameter: ObbeBexDetailParameterWithKey, texts: Map<String, String>): ObbeBexDetailParameterWithText =
        ObbeBexDetailParameterWithText(
            value = parameter.value,
            hintTitle = context.text(parameter.hintTitleKey, texts),
            hintText = context.text(parameter.hintTextKey, texts),
        )
}
