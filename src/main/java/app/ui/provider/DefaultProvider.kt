/*
 * A single shared ItemMarker with an empty body, so every use refers to the same object.
 */
package app.ui.provider

import instrument.view.ItemMarker

object DefaultProvider : ItemMarker
{
}
