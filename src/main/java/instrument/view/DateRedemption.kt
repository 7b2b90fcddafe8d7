/*
 * Pairs a short and a full text form of one redemption date.
 */
package instrument.view

data class DateRedemption(
    val short: String,
    val full: String
)
