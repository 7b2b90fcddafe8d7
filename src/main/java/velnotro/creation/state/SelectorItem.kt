/*
 * A selector's value title, plus an optional type title defaulting to null.
 */
package velnotro.creation.state

import app.clicks2.ResourceText

internal data class SelectorItem(
    val valueTitle: ResourceText,
    val valueTitleType: ResourceText? = null
)
