/*
 * Bundles one trade operation's status, optional error type and reject reason, order and
 * instrument types, and instrument, account and amount details into a single Serializable value.
 * Amounts such as total, price and totalSum are held as strings, so no number formatting or
 * arithmetic happens here.
 */
package ru.melrano.sberinvestor.market.models.presentation.trade

import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.feature.nontrade.api.presentation.model.OperationStatus
import inv.network.entity.portfolio.TradeErrorType
import java.io.Serializable

data class TradeOperationInfo(
    val instrumentId: String,
    val operationStatus: OperationStatus,
    val errorType: TradeErrorType?,
    val total: String,
    val accountId: String,
    val url: String,
    val ticker: String,
    val count: Long,
    val instrumentName: String,
    val instrumentTypeName: String,
    val instrumentIsin: String,
    val currency: String,
    val currencyName: String,
    val transactionType: String,
    val price: String,
    val totalSum: String,
    val orderType: OrderType,
    val instrumentType: InstrumentType,
    val rejectReasonText: String?
) : Serializable
