/*
 * Adapts a TokenTimer to DurationProbe: measuring awaits the timer's lifetime result, and
 * cancelling calls the timer's start.
 */
package inv.feature.auth.session.impl.domain.useCase

import app.session.DurationProbe
import auth.token2.TokenTimer
import kotlin.time.Duration

internal class ProlongSessionUseCaseImpl(
    private val sessionRepository: TokenTimer,
) : DurationProbe {

    override suspend fun measureDuration(): Result<Duration> =
        sessionRepository.awaitLifetime()

    override fun cancel() {
        sessionRepository.start()
    }
}
