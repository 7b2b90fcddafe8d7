/*
 * A MarketDepthViewState entry with caption text; fullScreen defaults to false.
 */
package depth.state

data class NoDemandViewState(
    val captionText: String,
    val fullScreen: Boolean = false
) : MarketDepthViewState()
