/*
 * Holds what the composite screen renders: its sections, a loading flag, an error and an
 * end-of-paging flag.
 */
package app.composite

import app.model.CompositeScreen
import app.model.CompositeSection

/**
 * Полезные данные для [CompositeScreen].
 */
data class CompositeUiState(
    val screen: CompositeScreen?,
    val sections: List<CompositeSection>,
    val append: Int,
    val isLoading: Boolean,
    val exception: Throwable?,
    val endReached: Boolean
) {

    /**
     * Checks only the sections, so a loaded screen, an error or an active load can still count as
     * empty.
     */
    fun isEmpty(): Boolean = sections.isEmpty()
}
