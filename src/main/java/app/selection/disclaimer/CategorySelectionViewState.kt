/*
 * Immutable state for a category selection screen, with header values, a list of categories, a
 * position and an optional background URL.
 */
package app.selection.disclaimer

import inv.feature.infoservice.sollevel.impl.presentation.model.CategoryViewState
import inv.network.entity.enums.MainType

data class CategorySelectionViewState(
    val title: Int,
    val subtitle: Int,
    val categories: List<CategoryViewState>,
    val categoryPosition: Int,
    val backgroundUrl: String?,
    val instrumentMainType: MainType
)
