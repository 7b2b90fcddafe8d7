/*
 * Describes one selectable account with its agreement type and checked flag.
 */
package bpi.application

import inv.network.entity.agreement.Agreement.AgreementType

data class AccountVo(
    val agreementType: AgreementType,
    val number: String,
    val title: String,
    val isChecked: Boolean
)
