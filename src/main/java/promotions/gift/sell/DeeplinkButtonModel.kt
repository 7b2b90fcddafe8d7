/*
 * Holds a button title together with a deeplink string; neither field can be null.
 */
package promotions.gift.sell

data class DeeplinkButtonModel(val title: String, val deeplink: String)
