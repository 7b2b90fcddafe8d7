/*
 * Display values for one agreement: name, number, sum and blocked amount as strings, an IIS flag,
 * a currency symbol and the action type.
 */
package inv.briritia.vo

import inv.feature.nontrade.impl.presentation.fragment.newoperation.model.AgreementActionType

data class AgreementVO(
    val name: String,
    val number: String,
    val sum: String,
    val blocked: String,
    val isIis: Boolean,
    val currencySymbol: String,
    val action: AgreementActionType
)
