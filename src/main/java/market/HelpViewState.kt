/*
 * Wraps a help text as a list item that is recognised through the ItemMarker interface.
 */
package market

import instrument.view.ItemMarker

data class HelpViewState(val text: String) : ItemMarker
