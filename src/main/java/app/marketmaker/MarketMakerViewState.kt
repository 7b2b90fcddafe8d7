/*
 * Holds display strings: a name, a date and up to two optional label/styled-value subtitle rows.
 */
package app.marketmaker

import android.text.SpannedString

data class MarketMakerViewState(
    val name: String,
    val date: String,
    val subtitleOne: Subtitle?,
    val subtitleTwo: Subtitle?
) {
    data class Subtitle(
        val subtitle: String,
        val subtitleValue: SpannedString
    )
}
