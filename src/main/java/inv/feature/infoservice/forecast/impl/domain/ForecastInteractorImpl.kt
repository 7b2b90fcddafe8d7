package inv.feature.infoservice.forecast.impl.domain

import repository.ForecastRepository
import app.forecast.ForecastConfig
import app.data.DataSource2
import forecast.ConsensusForecast
import inv.feature.infoservice.forecast.api.domain.ForecastNotFoundException
import inv.feature.infoservice.forecast.api.domain.ForecastToggleException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import api.ForecastApi

private const val DATA_FETCH_RETRY_COUNT = 3

/**
 *  Схема работы:
 * 1. Если в config.isEnabled == false, то вернуть [ForecastToggleException]
 * 2. Первый запрос уходит на [api.getCachedConsensusForecast]
 * 3. В случае success seed - эмитим его, ошибку не эмитим
 * 4. Запускаем цикл while (currentCoroutineContext().isActive && failureCount < 3)
 * 5. В цикле делаем запрос на [api.getConsensusForecast]
 * 6. В случае success seed - надо сбросить счетчик ошибок.
 * 7. В случае failure - увеличиваем ошибки
 * 8. Эмитим результат
 * 9. Если в конфиге не указан таймер, или в result лежит [ForecastNotFoundException] - выходим из цикла
 * 10. Иначе, спим [timerName], и только после переходим к следующему запросу
 */
internal class ForecastInteractorImpl(
    private val api: ForecastRepository,
    private val config: ForecastConfig
): DataSource2 {

    /**
     * Not read by the flow: each collection keeps its own count, starting from zero.
     */
    private var failureCount = 0

    /**
     * Read as whole seconds, so "30" gives 30000 ms. A non-number, zero or a negative value gives
     * null, which ends polling after the first retry.
     */
    private val timeoutMillis = config.timerName
        ?.toLongOrNull()
        ?.takeIf { it > 0 }
        ?.let { TimeUnit.SECONDS.toMillis(it) }

    override fun observeConsensusForecast(identifier: String): Flow<Result<ConsensusForecast>> = flow {
        if (!config.isEnabled()) {
            emit(Result.failure(ForecastToggleException()))
            return@flow
        }

        // Отмену корутины пробрасываем дальше
        runCatching { requireNotNull(api.getCachedConsensusForecast(identifier)) }
            .onFailure { if (it is CancellationException) throw it }
            .onSuccess { emit(Result.success(it)) }

        // A failed or null first fetch is never emitted. The loop ends after three failures in a
        // row, because any success resets the count.
        var failureCount = 0
        while (currentCoroutineContext().isActive && failureCount < DATA_FETCH_RETRY_COUNT) {
            // Cancellation is rethrown before the count changes. Any other failure is counted and,
            // unlike the first fetch, emitted.
            val result = runCatching { api.getConsensusForecast(identifier) }
                .onFailure { if (it is CancellationException) throw it }
                .onSuccess { failureCount = 0 }
                .onFailure { failureCount++ }

            emit(result)

            // Ответ с ошибкой NotFound завершает опрос
            val isNotFoundAnswer = result.exceptionOrNull() is ForecastNotFoundException

            if (timeoutMillis == null || isNotFoundAnswer) {
                break
            }

            delay(timeoutMillis)
        }
    }

}
