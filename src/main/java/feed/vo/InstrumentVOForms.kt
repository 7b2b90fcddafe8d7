package feed.vo

/**
 * An instrument row under the names that a publication's selection comment passes: its ticker,
 * logo, name and link, the comment's status as the label in the status's colours, the row shown
 * active (not greyed) where the spot price shows, and the divider where space follows the row.
 */
fun InstrumentVO(
    ticket: String,
    imageUrl: String,
    text: TextVO,
    actionUrl: String?,
    status: TextVO,
    statusBackgroundAttr: Int,
    statusTextAttr: Int,
    showSpotPrice: Boolean,
    showSpace: Boolean,
): InstrumentVO = InstrumentVO(
    ticker = ticket,
    logoUrl = imageUrl,
    instrumentLink = actionUrl,
    title = text,
    labelText = status,
    labelBackground = statusBackgroundAttr,
    labelTextColor = statusTextAttr,
    isActive = showSpotPrice,
    isDividerVisible = showSpace,
)
