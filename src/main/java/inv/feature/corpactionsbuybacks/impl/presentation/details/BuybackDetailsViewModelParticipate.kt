/*
 * Checks the buyback cached in infoTracker before moving on to the participation screen. A
 * campaign that is closed or has no end time shows the expired snackbar. An open campaign sums all
 * account balances and, if the total is zero or below minQuantity, shows an error snackbar.
 * Otherwise it navigates to BuybackParticipateScreen with the same params.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.details

import app.velnotro.buyback.BuybackEffect
import app.velnotro.buyback.ValidationState
import buybackdetails.BuybackDetailsViewModel
import meltenor.ParticipateAccount
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateParams
import java.math.BigDecimal
import java.time.LocalDateTime
import ru.melrano.investor.R
import timing.CampaignNearestTime
import app.clicks2.ResourceText
import unnamed.toLongClamped

internal suspend fun BuybackDetailsViewModel.participate(params: ParticipateParams) {
    logger.logResult("${params.melteNorId}", params.isin)
    val endTime: LocalDateTime? = infoTracker?.endDateTime
    // A missing end time yields 0, so only a positive comparison lets participation proceed.
    val comparison: Int = if (endTime != null) CampaignNearestTime.compare(timeProvider, endTime) else 0
    if (comparison > 0) {
        // Missing accounts count as zero, and balances of 3 and 4 total 7.
        val totalQuantity: BigDecimal = infoTracker?.accounts?.fold(BigDecimal.ZERO) { total: BigDecimal, account: ParticipateAccount ->
            total.add(account.balance)
        } ?: BigDecimal.ZERO
        val minQuantity: Long = infoTracker?.minQuantity ?: 0L
        val validation: ValidationState = when {
            // The zero check runs first, so an empty balance never gets the minimum message.
            totalQuantity.signum() == 0 -> ValidationState(
                errorMessage = ResourceText.ResIdText(R.string.corp_action_details_count_zero),
                isValid = false
            )
            // With a total of 7 and a minQuantity of 10, 7 < 10 selects the message that includes
            // 10.
            totalQuantity.toLongClamped() < minQuantity -> ValidationState(
                errorMessage = ResourceText.ResIdText(R.string.corp_action_details_count_less_min, minQuantity),
                isValid = false
            )
            else -> ValidationState(
                errorMessage = ResourceText.PlainText(""),
                isValid = true
            )
        }
        if (validation.isValid) {
            effects.send(BuybackEffect.ShowNextScreen(BuybackParticipateScreen(params)))
        } else {
            effects.send(BuybackEffect.ShowSnackbar(validation.errorMessage))
        }
    } else {
        effects.send(BuybackEffect.ShowSnackbar(ResourceText.ResIdText(R.string.corp_action_details_expired)))
    }
}
