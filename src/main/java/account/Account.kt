/*
 * Holds one account's data as a record, with equality and copy coming from the data class; the
 * currency list is a MutableList, so it can change in place while the account object stays the
 * same.
 */
package account

import inv.util.instruments.MarketType

/**
 * Only agreementBaseNumber and securityAccountNumber may be null, and no field has a default, so
 * every value must be passed in.
 */
data class Account(
    val agreementBaseNumber: String?,
    val agreementName: String,
    val agreementNumber: String,
    val agreementType: Int,
    val currency: MutableList<String>,
    val firstOperationTimestamp: Int,
    val id: String,
    val isQualified: Boolean,
    /** Код биржи */
    val marketCode: String,
    val name: String,
    val securityAccountNumber: String?,
    val securityDepositary: String,
    val selected: Boolean,
    val tariffCode: String,
    val timeCreated: Int,
    val tradingSection: Int,
    /** Тип счета */
    val type: String,
    val updatedAt: Int,
    val isIIS: Boolean,
    /**
     * Тип торгуемых инструментов на счете
     */
    val marketType: MarketType
)
