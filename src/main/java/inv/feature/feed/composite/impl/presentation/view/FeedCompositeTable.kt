/*
 * Renders a table of strings where child 0 is a title row and the rows after it hold content. Rows
 * and cells are kept in step with the given lists through syncChildren, which is given a factory
 * for new views and a binder for each item. Each row gets an outlined background whose fill
 * depends on its index. Each cell's text style is also chosen by row index when the cell is first
 * created.
 */
package inv.feature.feed.composite.impl.presentation.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import viewgroups.syncChildren

/**
 * Rows are TableRows of TextView cells, all built in code rather than inflated.
 */
class FeedCompositeTable
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : TableLayout(context, attrs) {
        // Cell padding, horizontal and vertical, is resolved once at construction and applied to
        // every new cell.
        private val cellPaddingX: Int = context.resources.getDimensionPixelSize(R.dimen.ds_padding_xsmall)
        private val cellPaddingY: Int = context.resources.getDimensionPixelSize(R.dimen.ds_padding_small)
        private val cellMaxWidth: Int = context.resources.getDimensionPixelSize(R.dimen.feed_composite_table_cell_max_width)

        // Null until a first child exists; setTitleRow creates it on first use.
        private val title: TableRow?
            get() = getChildAt(0) as? TableRow

        // An empty list hides the title row instead of removing it, so content rows stay at child
        // index 1 and onward.
        fun setTitleRow(titleRow: List<String>) {
            if (title == null) {
                addView(createRow())
            }
            if (titleRow.isEmpty()) {
                title?.visibility = View.GONE
            } else {
                title?.visibility = View.VISIBLE
                title?.setContent(titleRow, 0)
            }
        }

        // Content rows follow the title row, which is always the first child
        fun setContentRows(contentRows: List<List<String>>) {
            // Start offset 1 tells syncChildren to leave child 0, the title, untouched. New rows
            // are made with createRow, and every row, new or reused, is refilled with its cells.
            syncChildren(
                this,
                1,
                contentRows,
                { _, index -> createRow(index) }
            ) { row, index, rowContent ->
                (row as TableRow).setContent(rowContent, index)
                row
            }
        }

        // Index 0 selects ds_background2 as the fill and any other index ds_background0. The title
        // row is created with the default 0. The stroke width and outline colour are the same for
        // every row.
        private fun createRow(index: Int = 0) =
            TableRow(context).apply {
                background =
                    GradientDrawable().apply {
                        setStroke(
                            resources.getDimensionPixelSize(R.dimen.ds_min_stroke_width),
                            ThemeAttrs.resolveColor(R.attr.ds_cardOutline, context)
                        )
                        setColor(
                            ThemeAttrs.resolveColorStateList(
                                if (index == 0) {
                                    R.attr.ds_background2
                                } else {
                                    R.attr.ds_background0
                                },
                                context
                            )
                        )
                    }
                gravity = Gravity.CENTER_VERTICAL
            }

        // Fills a row's cells from the list. index 0 gives primary text and any other index
        // secondary.
        private fun TableRow.setContent(
            row: List<String>,
            index: Int
        ) {
            // The style choice is captured only when a cell is created. A reused cell keeps the
            // style it was built with, and only its text is updated.
            val isSecondary = index != 0
            syncChildren(
                this,
                0,
                row,
                { _, cellIndex ->
                    TextView(this@FeedCompositeTable.context).apply {
                        // The first column aligns to the start and every other column to the end.
                        gravity =
                            when (cellIndex) {
                                0 -> Gravity.START
                                else -> Gravity.END
                            }
                        // Long values wrap to at most two lines within cellMaxWidth, then end in
                        // an ellipsis.
                        maxWidth = cellMaxWidth
                        maxLines = 2
                        ellipsize = TextUtils.TruncateAt.END
                        setTextAppearance(
                            when (isSecondary) {
                                true -> R.style.TextAppearance_DS_Body1_Secondary
                                false -> R.style.TextAppearance_DS_Body1
                            }
                        )
                        setPadding(
                            cellPaddingX,
                            cellPaddingY,
                            cellPaddingX,
                            cellPaddingY
                        )
                    }
                }
            ) { collection, _, value ->
                (collection as TextView).apply {
                    // The binder sets only the text, so gravity, padding and style stay as the
                    // factory set them.
                    text = value
                }
            }
        }
    }
