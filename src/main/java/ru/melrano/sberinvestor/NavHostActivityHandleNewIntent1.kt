/*
 * Receives item event fields and forwards them to the view model's error reporter, but only while
 * the isCyvoNiaDotEnabled toggle is on.
 */
package ru.melrano.sberinvestor

import ru.melrano.sberinvestor.presentation.NavHostViewModel

internal class NavHostActivityHandleNewIntent1(
    private val model: NavHostViewModel,
) : Function5<String?, Int?, String?, String?, String?, Unit> {
    override fun invoke(
        id: String?,
        from: Int?,
        text: String?,
        type: String?,
        channel: String?,
    ) {
        if (model.pushServiceApiToggle.isCyvoNiaDotEnabled()) {
            // A null type is reported as "UNKNOWN"; the other null fields pass through unchanged.
            model.errorReporter.onItemEvent(from, id, text, type ?: "UNKNOWN", channel)
        }
    }
}
