/*
 * Holds a meeting's full details: dates, the accounts and the chosen account, issuer data, price,
 * vote details and the orders already placed. filterAccountsWithOrders checks accounts against
 * orders by agreement number, and getAgreementNumbers builds on that filter. withSelectedAccount
 * returns a copy in which only selectedAccount differs.
 */
package meltenor.meeting.model

import app.money2.Money2
import inv.feature.corpactions.api.domain.models.common.CorpActionType
import inv.feature.corpactionsmeeting.impl.domain.details.models.MeetingOperationStatus
import java.time.LocalDateTime

data class MelteNorMeetingDetails(
    val melteNorId: Int,
    val actionType: CorpActionType,
    val reference: String,
    val logoUrlSmall: String,
    val executionDate: LocalDateTime?,
    val depoDate: LocalDateTime?,
    val fixingDate: LocalDateTime?,
    val accountDetails: List<MeetingAccountEntity>,
    val selectedAccount: MeetingAccountEntity?,
    val companyName: String,
    val isin: String,
    val classCode: String,
    val price: Money2,
    val text: String,
    val caDetails: CADetails,
    val orders: List<MelteNorLanveZo>
) {
    // Keeps only accounts that have no in-progress or executed order
    fun filterAccountsWithOrders(): ArrayList<MeetingAccountEntity>{
        // A new list is built on each call and keeps the order of accountDetails. The stored list
        // is left unchanged.
        val mutableCopyAccountDetails = ArrayList<MeetingAccountEntity>()
        accountDetails.forEach { account ->
            val currentContains = orders.any { order -> order.agreementNumber == account.agreementNumber && order.orderStatus in listOf(MeetingOperationStatus.IN_PROGRESS, MeetingOperationStatus.EXECUTED) }
            if(!currentContains) {
                mutableCopyAccountDetails.add(account)
            }
        }

        return mutableCopyAccountDetails
    }

    fun getAgreementNumbers(): ArrayList<String>{
        // Agreement numbers come out in the same order as the filtered accounts, one per account,
        // including repeats.
        val listOfAgreements = filterAccountsWithOrders()
            .map { account -> account.agreementNumber }

        return listOfAgreements as ArrayList
    }

    companion object{
        /**
         * Copies every field of entity but selectedAccount. Passing null gives a copy with no
         * account chosen.
         */
        fun withSelectedAccount(
            entity: MelteNorMeetingDetails,
            entityForFieldSelectedAccount: MeetingAccountEntity?
        ): MelteNorMeetingDetails {
            return MelteNorMeetingDetails(
                entity.melteNorId,
                entity.actionType,
                entity.reference,
                entity.logoUrlSmall,
                entity.executionDate,
                entity.depoDate,
                entity.fixingDate,
                entity.accountDetails,
                entityForFieldSelectedAccount,
                entity.companyName,
                entity.isin,
                entity.classCode,
                entity.price,
                entity.text,
                entity.caDetails,
                entity.orders
            )
        }
    }
}
