/*
 * Chapter metadata with a free-form type string and an optional title.
 */
package app.selection

import inv.feature.infoservice.core.domain.model.FormattedText

data class Chapter(
    val id: String,
    val type: String,
    val title: FormattedText?,
)
