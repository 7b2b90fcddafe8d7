package inv.feature.infoservice.analyticselection.impl.presentation.fragment

import app.analytics.selection2.SolleVelDynamicSource
import app.cells.Cell
import app.cells.HeaderedItemList
import app.retry.ResourceManager
import app.selection.SelectionInstrument
import inv.design.components.appbar.DesignProductCollapsingAppBarLayout
import inv.design.components.appbar.ScrimState
import inv.requkler.RequklerAdapter

// The category detail calls its header, lists, adapter and view model's sources in these forms;
// they forward to the members that do the work.

internal fun DesignProductCollapsingAppBarLayout.setBackground(
    style: DesignProductCollapsingAppBarLayout.BackgroundStyle,
    applyAnimation: Boolean,
) = setBackgroundStyle(style, applyAnimation)

/** The toolbar's back arrow. */
internal fun DesignProductCollapsingAppBarLayout.setOnExpandClick(action: () -> Unit) =
    setNavigationClickListener { action() }

internal fun DesignProductCollapsingAppBarLayout.setOnScrimStateChanged(listener: (ScrimState) -> Unit) =
    setOnScrimStateChangedListener(listener)

/** The header's loading placeholder, shown until the instrument is known. */
internal fun DesignProductCollapsingAppBarLayout.setHeaderVisible(visible: Boolean) = setLoading(visible)

/** Whether the bar folds as the content scrolls (it has a scroll range). */
internal val DesignProductCollapsingAppBarLayout.isCollapsible: Boolean
    get() = totalScrollRange > 0

/** Appends [cell]; with [updateView] the adapter is told. */
internal fun HeaderedItemList.addItem(cell: Cell, updateView: Boolean) {
    if (updateView) addAll(listOf(cell)) else appendItems(listOf(cell))
}

/** Shows [items] in place of the list's rows; with [updateView] the change is animated. */
internal fun HeaderedItemList.setItems(items: List<Cell>, updateView: Boolean) {
    if (updateView) replaceWithDiff(items, false) else replaceItems(items)
}

/** Diffs [sections] against the shown ones; without [updateView] they are swapped silently. */
internal fun RequklerAdapter.updateSections(sections: List<Cell>, updateView: Boolean) {
    if (updateView) updateSections(sections, false) else replaceSectionsWithoutNotify(sections)
}

/** The info service's disclaimers switch. */
internal fun ResourceManager.isDisclaimersEnabled(): Boolean = getUserType()

/** Live market data of [instruments]. */
internal fun SolleVelDynamicSource.subscribe(instruments: Set<SelectionInstrument>) = observeDynamicData(instruments)
