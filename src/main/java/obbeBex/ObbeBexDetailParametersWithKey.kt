package obbeBex

/**
 * Keep fields in step with ObbeBexDetailParametersWithText; currency is one non-null string,
 * not per parameter.
 */
data class ObbeBexDetailParametersWithKey(
    val portfolioValue: ObbeBexDetailParameterWithKey,
    val fundsLevel: ObbeBexDetailParameterWithKey,
    val initMargin: ObbeBexDetailParameterWithKey,
    val minMargin: ObbeBexDetailParameterWithKey,
    val rvc1: ObbeBexDetailParameterWithKey,
    val rvc2: ObbeBexDetailParameterWithKey,
    val requirement: ObbeBexDetailParameterWithKey,
    val limNonMargin: ObbeBexDetailParameterWithKey,
    val currency: String
)
