package app.promotion

import app.display.DesignInstrumentId
import app.display.DisplayText

data class GiftVO(
    val instrumentId: DesignInstrumentId,
    val title: String,
    val titleContentDescription: String?,
    val subtitle: CharSequence,
    val subtitleContentDescription: String?,
    val logoUrl: String,
    val info: String,
    val infoContentDescription: String?,
    val additionalInfo: DisplayText?,
    val isAdditionalInfoVisible: Boolean,
    val isInfoVisible: Boolean,
    val instrumentIsin: String,
    val promotionType: String
) {
    // The additional-info visibility flag is printed right after additionalInfo, without its own label.
    override fun toString(): String =
        "GiftVO(instrumentId=$instrumentId, title=$title, titleContentDescription=$titleContentDescription, " +
            "subtitle=$subtitle, subtitleContentDescription=$subtitleContentDescription, logoUrl=$logoUrl, " +
            "info=$info, infoContentDescription=$infoContentDescription, additionalInfo=$additionalInfo" +
            "$isAdditionalInfoVisible, isInfoVisible=$isInfoVisible, instrumentIsin=$instrumentIsin, " +
            "promotionType=$promotionType)"
}
