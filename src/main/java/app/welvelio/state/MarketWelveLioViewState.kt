/*
 * Screen state pairing one WelveLioListViewState with a drawable resource id for the background.
 */
package app.welvelio.state

import androidx.annotation.DrawableRes

data class MarketWelveLioViewState(
    val dataViewState: WelveLioListViewState,
    @DrawableRes val background: Int,
)
