/*
 * Each section becomes one cell. createSection walks the section's children in overlapping pairs
 * so that every row knows its successor, turns field, button and banner-button items into rows
 * through createCell, and wraps the rows under a header. createCells does this for the top-level
 * sections with Main behaviour. createBottomSheetCells does it with BottomSheet behaviour for
 * every info sheet reachable from those sections, so sheet rows link no further, and it keys each
 * sheet by the name of the field that owns it.
 */
package inv.feature.raldanex.presentation

import analytics.events.AnalyticsEvent2
import app.cells.Cell
import app.cells.CellGroup
import app.cells.HeaderedItemList
import app.raldanex.BannerButtonItem
import app.raldanex.ButtonItem
import app.raldanex.FieldItem
import app.raldanex.ItemVO
import app.raldanex.SectionHeader
import app.raldanex.StyledText
import app.raldanex.state.CellsState
import app.raldanex.state.DrawableResolver
import app.raldanex.state.ThemedDrawableLoader
import inv.feature.corppayouts.domain.TextSize
import inv.feature.raldanex.presentation.cells.BannerButtonCell
import inv.feature.raldanex.presentation.cells.ButtonCell
import inv.feature.raldanex.presentation.cells.FieldCell
import inv.feature.raldanex.presentation.cells.HeaderCell
import ru.melrano.investor.R
import ru.pellalor.nova.components.TextColor

/**
 * Builds the cells of the payouts' detail screens (distribution card, operation details) from
 * their server-described sections: a header per section (expandable sections open and close
 * their rows), a row per item, and for each field with an info sheet that sheet's cells, keyed
 * by the field's name.
 */
class CellFactory(
    private val drawableLoader: ThemedDrawableLoader,
    private val drawableResolver: DrawableResolver,
) {

    /** Main rows link a field to its info sheet; rows inside a sheet do not. */
    enum class PropertyCellBehavior {
        Main,
        BottomSheet,
    }

    fun createCells(
        sections: List<SectionHeader>,
        onEvent: (CellsState) -> Unit,
        onAnalyticsEvent: (AnalyticsEvent2) -> Unit,
    ): List<Cell> = sections.map { createSection(it, PropertyCellBehavior.Main, onEvent, onAnalyticsEvent) }

    /**
     * Walks depth first: a field's own sheet is put in the map before the sheets nested inside it,
     * and the LinkedHashMap keeps that order. Two fields with the same name text share one key, so
     * the later sheet replaces the earlier one but keeps the first one's position.
     */
    fun createBottomSheetCells(
        sections: List<SectionHeader>,
        onEvent: (CellsState) -> Unit,
        onAnalyticsEvent: (AnalyticsEvent2) -> Unit,
    ): Map<String, Cell> {
        val sheets = LinkedHashMap<String, Cell>()
        fun collect(items: List<ItemVO>) {
            items.filterIsInstance<FieldItem>().forEach { field ->
                field.infoSheet?.let { sheet ->
                    sheets[field.name.text] =
                        createSection(sheet, PropertyCellBehavior.BottomSheet, onEvent, onAnalyticsEvent)
                    // Recurses into the sheet's rows, so sheets opened from inside a sheet get
                    // entries too.
                    collect(sheet.children)
                }
            }
        }
        sections.forEach { collect(it.children) }
        return sheets
    }

    /** The row of [section]; [next] is the item after it, which decides the divider. */
    fun createCell(
        propertyCellBehavior: PropertyCellBehavior,
        section: ItemVO,
        next: ItemVO?,
        onEvent: (CellsState) -> Unit,
        onAnalyticsEvent: (AnalyticsEvent2) -> Unit,
    ): Cell? = when (section) {
        is FieldItem -> FieldCell(
            section.name.text,
            textAppearance(section.name),
            section.value.text,
            textAppearance(section.value),
            section.tooltipText.orEmpty(),
            next is FieldItem,
            CellFactoryCreateFieldCell2(onAnalyticsEvent),
            if (propertyCellBehavior == PropertyCellBehavior.Main && section.infoSheet != null) {
                // Only Main rows whose field has a sheet get a click handler; rows inside a sheet,
                // and fields without one, get null.
                CellFactoryCreateFieldCell11(onEvent, section, onAnalyticsEvent)
            } else {
                null
            },
        )
        is ButtonItem -> ButtonCell(section.text.text, section.deeplink, CellFactoryCell4(onEvent, onAnalyticsEvent))
        is BannerButtonItem -> BannerButtonCell(
            section.title.text,
            section.subtitle?.text.orEmpty(),
            section.icon?.name?.let(drawableResolver::getResourceId) ?: 0,
            section.icon?.color?.toColor() ?: 0,
            drawableLoader,
            CellFactoryCell3(onEvent, onAnalyticsEvent),
        )
        else -> null
    }

    fun createPropertyCells(
        behavior: PropertyCellBehavior,
        first: ItemVO,
        second: ItemVO?,
        onAction: (CellsState) -> Unit,
        onEvent: (AnalyticsEvent2) -> Unit,
    ): Cell? = createCell(behavior, first, second, onAction, onEvent)

    private fun createSection(
        section: SectionHeader,
        behavior: PropertyCellBehavior,
        onEvent: (CellsState) -> Unit,
        onAnalyticsEvent: (AnalyticsEvent2) -> Unit,
    ): Cell {
        val toCells = CellFactoryToCells1(this, behavior, onEvent, onAnalyticsEvent)
        // windowed pairs each child with the next: children [a, b, c] give [a, b], [b, c] and the
        // partial [c], so the last child gets a null successor and an empty section gives no rows.
        // Windows that toCells turns into null are dropped.
        val rows = section.children.windowed(2, 1, partialWindows = true).mapNotNull { toCells(it) as Cell? }
        // An expandable section always has a header, titled with an empty string when there is no
        // title, and its handler gets this group. A plain section has a header only when it has a
        // title, and that header has no handler.
        return if (section.expandable) {
            CellGroup().apply {
                setHeader(
                    HeaderCell(
                        section.title.orEmpty(),
                        section.subtitle,
                        CellFactoryCreateExpandableSection11(this, onAnalyticsEvent),
                    )
                )
                addAll(rows)
            }
        } else {
            HeaderedItemList().apply {
                section.title?.let { setHeader(HeaderCell(it, section.subtitle, null)) }
                addAll(rows)
            }
        }
    }

    /**
     * The checks run in order, so size wins over colour: a Title in SECONDARY colour still gets
     * Title1, and any colour not listed here gets Body1.
     */
    private fun textAppearance(text: StyledText): Int = when {
        text.size == TextSize.Title -> R.style.TextAppearance_DS_Title1_Dp
        text.color == TextColor.SECONDARY -> R.style.TextAppearance_DS_Body1_Secondary
        text.color == TextColor.BRAND || text.color == TextColor.BRAND2 -> R.style.TextAppearance_DS_Body1_Brand
        text.color == TextColor.WARNING || text.color == TextColor.CRITICAL -> R.style.TextAppearance_DS_Body1_Warning
        else -> R.style.TextAppearance_DS_Body1
    }
}
