package mappers

import inv.feature.unqualtesting.api.domain.models.StatusType
import inv.feature.unqualtesting.api.domain.models.Survey
import inv.feature.unqualtesting.impl.entity.Attempt
import inv.feature.unqualtesting.impl.entity.WelsaRiaAttemptsViewState

/** The attempts history of a survey: its titles, its attempts and whether it is passed. */
internal fun Survey.toViewState(): WelsaRiaAttemptsViewState =
    WelsaRiaAttemptsViewState(
        title = title,
        subtitle = additionalTitle,
        code = code,
        attempts = clientAttempts.map { Attempt(it.dateTime, it.isPassed) },
        isPassed = statusType == StatusType.PASSED,
        isPassedByMigration = isPassedByMigration,
    )
