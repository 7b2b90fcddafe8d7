/*
 * Reacts to each account emitted by the delegate's account flow by choosing a recipient agreement
 * and account in RecipientAccountsDelegate. Null emissions are ignored. Every emit reads the
 * agreement list and the selected agreement number afresh. The steps run in order: an initial pick
 * when no agreement is selected yet, a fallback to the predecessor in the filtered list, and a
 * default to index 0. Outside consolidated mode, a last step refreshes the account stored for the
 * emitted account's agreement. All changes go through the delegate's selectAndPostIndex,
 * putAccount, selectNeighbour and accountsByAgreement.
 */
package inv.feature.briritia.impl.presentation.delegate.account

import inv.network.entity.account.Account
import kotlinx.coroutines.flow.FlowCollector

internal class AccountCollector(
    private val delegate: RecipientAccountsDelegate,
) : FlowCollector<Account?> {

    override suspend fun emit(value: Account?) {
        value?.let { account ->
            val agreements = delegate.agreements.value
            // agreement is null when the account's agreement number is not in the list, and then
            // availableAgreements is null and selectedAgreementIndex is -1.
            val agreement = BaseAccountsDelegate.findAgreement(account.agreementNumber, agreements)
            val availableAgreements = agreement?.agreementPositions
            var selectedAgreementIndex: Int =
                BaseAccountsDelegate.indexOfAgreement(account.agreementNumber, agreements)

            // есть хотя бы одно соглашение не SCP
            val isAgreementCommon = agreements.any { a -> !a.agreement.isScp() }
            // Held as the state object and read through value at each check below, so every check
            // sees the value it holds at that moment.
            val selectedAgreementNumber = delegate.selectedAgreementNumber

            // соглашение ещё не выбрано
            if (availableAgreements != null && agreement != null && selectedAgreementNumber.value.isNullOrEmpty()) {
                // Here every agreement is SCP and there are several, so the first agreement other
                // than the account's own is chosen; if its index is -1, control falls through to
                // the later steps instead of returning.
                if (delegate.consolidated && !isAgreementCommon && agreements.size > 1) {
                    // выбираем другое соглашение
                    val index = agreements
                        .first { newAgreement -> newAgreement != agreement }
                        .let { newAgreement ->
                            BaseAccountsDelegate.indexOfAgreement(newAgreement.agreement.agreementNumber, agreements)
                        }
                        .takeIf { index -> index != -1 }

                    if (index != null) {
                        delegate.selectAndPostIndex(index)
                        return
                    }
                } else {
                    val consentAgreement = agreement.agreement
                    val agreementPositions = agreement.agreementPositions
                    // handled means a selection was posted and emit stops, while false lets the
                    // later steps run; a common agreement with several account positions keeps
                    // this agreement and moves to a neighbouring account.
                    val handled = if (agreementPositions.isCommon() && agreementPositions.accountPositions.size > 1) {
                        // выбираем это же соглашение и соседний счёт в нём
                        val index = agreements
                            .indexOfFirst { a -> a.agreement.agreementNumber == consentAgreement.agreementNumber }
                            .takeIf { index -> index != -1 }
                        if (index == null) {
                            false
                        } else {
                            delegate.selectAndPostIndex(index)
                            delegate.selectNeighbour(agreement, account)
                            true
                        }
                    } else if (agreementPositions.isCommon() || selectedAgreementIndex == -1 || agreements.size <= 1) {
                        false
                    } else {
                        val accountPositions = agreementPositions.accountPositions
                        // Several positions in a non-SCP agreement keep this agreement with a
                        // neighbouring account; the inner size check only matters for an empty
                        // position list, which is left unhandled.
                        if (accountPositions.size != 1 && !consentAgreement.isScp()) {
                            if (accountPositions.size <= 1) {
                                false
                            } else {
                                delegate.selectAndPostIndex(selectedAgreementIndex)
                                delegate.selectNeighbour(agreement, account)
                                true
                            }
                        } else {
                            // выбираем предыдущее соглашение, иначе другое соглашение
                            val previousIndex = selectedAgreementIndex - 1
                            // With one position or an SCP agreement, the previous agreement wins
                            // and the first other agreement is the fallback. Example: with list
                            // [A, B, C] and the account in B, previousIndex is 0, so A is
                            // selected; with the account in A, previousIndex is -1, so the
                            // fallback B at index 1 is selected.
                            val selectedAgreement = agreements.first { newAgreement ->
                                newAgreement != agreement
                            }
                            BaseAccountsDelegate.indexOfAgreement(
                                selectedAgreement.agreement.agreementNumber,
                                agreements
                            ).takeIf { index -> index != -1 }
                                ?.let { index -> selectedAgreementIndex = index }

                            if (agreements.getOrNull(previousIndex) != null) {
                                delegate.selectAndPostIndex(previousIndex)
                            } else {
                                delegate.selectAndPostIndex(selectedAgreementIndex)
                            }
                            true
                        }
                    }
                    if (handled) return
                }
            }

            // Reached outside consolidated mode when the account's agreement is absent from the
            // full list. If that agreement is first or missing in the filtered list, getOrNull
            // gives null, nothing in the full list matches and nothing is selected.
            if (!delegate.consolidated && availableAgreements == null) {
                if (selectedAgreementNumber.value.isNullOrEmpty()) {
                    // выбираем соглашение, предшествующее соглашению счёта в отфильтрованном списке
                    val filteredAgreements = delegate.filteredAgreements
                    val filteredIndex = filteredAgreements.value.indexOfFirst { newAgreement ->
                        newAgreement.agreement.agreementNumber == account.agreementNumber
                    }
                    val previousAgreement = filteredAgreements.value.getOrNull(filteredIndex - 1)
                    delegate.agreements.value
                        .indexOfFirst { newAgreement -> newAgreement == previousAgreement }
                        .takeIf { index -> index != -1 }
                        ?.let { index -> delegate.selectAndPostIndex(index) }
                }
            }

            // If no earlier step has set a selected agreement number, the first agreement is taken
            // as the default.
            if (selectedAgreementNumber.value.isNullOrEmpty()) {
                delegate.selectAndPostIndex(0)
                return
            }

            if (!delegate.consolidated) {
                val accountsByAgreement = delegate.accountsByAgreement
                val accounts = accountsByAgreement.value
                val position = accounts[account.agreementNumber]
                // An ISS position in an agreement with exactly one account position is left as
                // stored.
                val keepAccount = position?.isIss() == true && availableAgreements?.accountPositions?.size == 1
                if (position != null && availableAgreements != null && !keepAccount) {
                    // A null result removes the agreement's entry from the map instead of storing
                    // a new account under its number.
                    val newAccount = delegate.selectPositions(
                        availableAgreements.accountPositions,
                        account,
                        false
                    )?.account
                    val number = availableAgreements.agreementNumber

                    if (newAccount != null) {
                        delegate.putAccount(number, newAccount)
                    } else {
                        accountsByAgreement.value = accounts - number
                    }
                }
            }
        }
    }
}
