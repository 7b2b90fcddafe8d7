package inputsection

import app.resources.ResourceText

/**
 * The IPO order form's texts by resource id, with a fallback for an id that has none.
 */
class InputSectionTextProvider(private val resourceText: ResourceText) {

    fun getString(resId: Int, defaultValue: String): String = resourceText.getText(resId, defaultValue)
}
