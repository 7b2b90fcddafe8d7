package app.voting3

import app.confirmation.ConfirmationSummary

/**
 * Результат выполнения голосования
 *
 * @param summary финальная информация на выходе
 * @param isSuccess успешно ли прошло голосование
 */
data class VotingResult(
    val summary: ConfirmationSummary,
    val isSuccess: Boolean,
)
