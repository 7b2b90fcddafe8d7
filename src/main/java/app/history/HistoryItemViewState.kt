/*
 * Describes one operation row of the history list: styled title and money texts, a description, a
 * logo and cancellation-related fields.
 */
package app.history

import app.clicks2.ResourceText
import inv.accessibility.utils.InvAccessibilityText
import inv.network.entity.portfolio.OperationHistoryItem

/**
 * The tint, comment, single-line flag, cancelable flag and exchange order number have defaults, so
 * callers may omit them; the logo is passed as an Either of String and Int.
 */
data class HistoryItemViewState(
    val operationId: String,
    val status: OperationHistoryItem.Status,
    val title: TextItem,
    val desc: ResourceText?,
    val isSingleLineDesc: Boolean = false,
    val optionalText: String,
    val money: TextItem,
    val cancellationCommission: String,
    val amount: InvAccessibilityText,
    val logo: Either<String, Int>,
    val logoTint: Int? = null,
    val comment: String = "",
    val isCancelableType: Boolean = true,
    val exchangeOrderNumber: String = ""
) : HistoryItem
