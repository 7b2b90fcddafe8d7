/*
 * Immutable value holding a filter's text, content description, checked state and type.
 */
package feedfilter

import inv.feature.notification.feed.impl.presentation.model.FilterType

data class FilterVO(
    val text: String,
    val contentDescription: String,
    val checked: Boolean,
    val filterType: FilterType,
)
