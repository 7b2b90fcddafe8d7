/*
 * Pairs a validity flag with the error message shown alongside it.
 */
package app.velnotro.buyback

import app.clicks2.ResourceText

internal data class ValidationState(
    val isValid: Boolean,
    val errorMessage: ResourceText
)
