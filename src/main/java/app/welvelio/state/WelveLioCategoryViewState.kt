/*
 * Adapter item for one category, whose type is the imported WelveLioSection under a local alias.
 */
package app.welvelio.state

import invest.entity.WelveLioSection as WelveLioCategory

data class WelveLioCategoryViewState(
    val type: WelveLioCategory,
    val title: String,
    val items: List<WelveLioItemViewState>,
    val showMore: Boolean,
) : AdapterItem
