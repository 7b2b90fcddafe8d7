/*
 * Chooses the screen that follows the meeting details from the accounts that have orders. With one
 * such account, it first checks that some agreement can cover the meeting price and caches that
 * account, then opens voting. With several accounts, it opens account selection. With none, it
 * returns a failure. Every outcome comes back as a LoadResult, and failures carry a localized
 * message rather than being thrown.
 */
package inv.feature.corpactionsmeeting.impl.presentation.details.router

import android.content.res.Resources
import app.velnotro.cells.CurrencyPriceConverter
import app.portfolio.slices.AgreementSlice
import app.result2.LoadResult
import meltenor.meeting.model.MelteNorMeetingDetails
import velnotro.agreements.AgreementSliceFactory
import data.paging.PagedDataSource
import inv.convey.screen.FragmentScreen
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroAccountSelectionScreen
import inv.feature.corpactionsmeeting.impl.presentation.VelnoTroVotingScreen
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.first
import ru.melrano.investor.R

internal class MeetingDetailsScreenRouter(
    private val resources: Resources,
    private val slicesProvider: AgreementSliceFactory,
    private val accountCache: PagedDataSource,
    private val mapper: CurrencyPriceConverter
) {

    suspend fun getNextScreenData(
        meetingDetails: MelteNorMeetingDetails,
        melteNorId: Int
    ): LoadResult<out FragmentScreen> {

        // The count picks the branch. For example, 1 leads to voting, 3 lead to account selection,
        // and 0 leads to the validation error.
        val accountSize = meetingDetails.filterAccountsWithOrders().size

        return when {

            accountSize == 1 -> getVotingScreen(meetingDetails, melteNorId)
            accountSize > 1 -> {
                LoadResult(VelnoTroAccountSelectionScreen(melteNorId = melteNorId))
            }
            else -> {
                LoadResult(
                    LoadResult.Failure(
                        Throwable(resources.getString(R.string.ca_meet_details_validate_error))
                    )
                )
            }
        }
    }

    private suspend fun getNotEmptyAccountSlices(meetingDetails: MelteNorMeetingDetails): List<AgreementSlice> {
        val agreements = meetingDetails.getAgreementNumbers()
        // Only the first emission of the flow is taken. A failed result becomes an empty list,
        // which makes the commission check return false.
        return slicesProvider.getAgreementSlices(agreements)
            .first()
            .getOrNull().orEmpty()
    }

    private suspend fun getVotingScreen(
        meetingDetails: MelteNorMeetingDetails,
        melteNorId: Int
    ): LoadResult<VelnoTroVotingScreen> {

        if (hasMoneyForPayCommission(meetingDetails)) {

            return try {
                // This branch runs only when exactly one account has orders, so first() picks that
                // single account. The cache must accept it before the voting screen is returned.
                accountCache.handleEvent(meetingDetails.filterAccountsWithOrders().first())
                LoadResult(VelnoTroVotingScreen(melteNorId = melteNorId))
            }
            catch (cancellation: CancellationException) {
                throw cancellation
            }
            catch (throwable: Throwable) {
                LoadResult(LoadResult.Failure(Throwable(resources.getString(R.string.ca_accounts_cache_error))))
            }
        }
        else {

            return LoadResult(
                LoadResult.Failure(
                    Throwable(
                        resources.getString(R.string.ca_accounts_commission_error)
                    )
                )
            )
        }
    }

    private suspend fun hasMoneyForPayCommission(meetingDetails: MelteNorMeetingDetails): Boolean {

        val accountsWithPrice = mapper.convert(getNotEmptyAccountSlices(meetingDetails))

        if (accountsWithPrice.isNotEmpty()) {
            accountsWithPrice.forEach {
                // One sufficient account is enough. For example, amounts 100 and 500 against a
                // price of 300 return true at the second account, and an amount equal to the price
                // also passes.
                if (it.amount.value >= meetingDetails.price.value) {
                    return true
                }
            }
        }
        return false
    }
}
