package inv.feature.corpactionsbuybacks.impl.presentation.participate

import androidx.annotation.StringRes
import inv.feature.corpactions.api.domain.models.details.CorpOperationStatus
import java.math.BigDecimal
import ru.melrano.investor.R

/**
 * The chosen account's standing in a buyback, as the participation form's counter and info card
 * read it: [count] shares held (the counter's limit), whether it may tender, its last open
 * order's [status], [countLeft] orders still open, and the fractional-share figures.
 */
data class ParticipantViewState(
    val count: BigDecimal,
    val canParticipate: Boolean,
    val status: Status?,
    val countLeft: Long,
    val isPreemptive: Boolean,
    val isFractional: Boolean,
    val minVolume: Long,
    val fractionalStep: Long,
    val availableCount: Long,
) {

    /** An open order's status, by the title it shows. */
    data class Status(@StringRes val titleId: Int) {
        companion object {
            fun of(status: CorpOperationStatus): Status = Status(
                if (status == CorpOperationStatus.CANCELLING) {
                    R.string.corp_action_status_cancelling
                } else {
                    R.string.corp_action_status_in_progress
                }
            )
        }
    }
}

/** Whether the order being sent shows its progress. */
data class ParticipateProgressViewState(val isVisible: Boolean)
