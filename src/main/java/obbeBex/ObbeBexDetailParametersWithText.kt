package obbeBex

/**
 * Text counterpart of ObbeBexDetailParametersWithKey; a parameter added there needs the
 * matching field here.
 */
data class ObbeBexDetailParametersWithText(
    val portfolioValue: ObbeBexDetailParameterWithText,
    val fundsLevel: ObbeBexDetailParameterWithText,
    val initMargin: ObbeBexDetailParameterWithText,
    val minMargin: ObbeBexDetailParameterWithText,
    val rvc1: ObbeBexDetailParameterWithText,
    val rvc2: ObbeBexDetailParameterWithText,
    val requirement: ObbeBexDetailParameterWithText,
    val limNonMargin: ObbeBexDetailParameterWithText,
    val currency: String
)
