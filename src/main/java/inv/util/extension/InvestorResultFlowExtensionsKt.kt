/*
 * Extensions for flows of InvestorResult that map, flatten, combine, zip and filter the data while
 * keeping the Error, Loading or Success state. transformResult is the shared core:
 * flatMapResultConcat and flatMapResultLatest pass each upstream result through it. They differ
 * only in whether an earlier inner flow runs to completion or is cancelled when a new result
 * arrives. combineResult and zipResult share one merge rule. cacheLastValidValue and
 * dropAllInvalidAfterFirstValid keep a good value visible while later emissions are invalid.
 */
package inv.util.extension

import inv.util.result.InvestorResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.zip

/**
 * Transforma um [InvestorResult] em um fluxo de outro tipo.
 * - Erro é propagado sem alterações.
 * - Sucesso é repassado diretamente para [transform].
 * - Loading com dados aplica [transform] e rebaixa sucessos internos para Loading;
 *   sem dados, emite Loading(null).
 */
 suspend  fun <T, R> transformResult(
    result: InvestorResult<T>,
    transform: suspend (T) -> Flow<InvestorResult<R>>
): Flow<InvestorResult<R>> = when (result) {
    is InvestorResult.Error -> flowOf(result)
    is InvestorResult.Success -> transform(result.data)
    is InvestorResult.Loading -> result.data?.let { transform(it) }
        ?.map { inner ->
            if (inner is InvestorResult.Success) {
                // Se o resultado interno for sucesso, preserva como loading (ainda não finalizado)
                InvestorResult.Loading(inner.data)
            } else {
                // Se for erro ou outro estado, repassa como está
                inner
            }
        }
        ?: flowOf(InvestorResult.Loading(null))
}

// Aplica [transform] aos dados, mantendo o estado do resultado.
inline fun <T, R> Flow<InvestorResult<T>>.mapResult(
    crossinline transform: suspend (T) -> R
): Flow<InvestorResult<R>> = map { result ->
    when (result) {
        is InvestorResult.Success -> InvestorResult.Success(result.code, transform(result.data))
        is InvestorResult.Loading -> InvestorResult.Loading(result.data?.let { transform(it) })
        is InvestorResult.Error -> result
    }
}

//Mantém o valor mais recente válido do Flow filha.
fun <T> cacheLastValidValue(
    upstream: SharedFlow<InvestorResult<T>>,
    isValid: (InvestorResult<T>) -> Boolean,
    cacheValid: (InvestorResult<T>) -> Unit,
    getCachedValidValue: () -> InvestorResult<T>?
): Flow<InvestorResult<T>> =
    upstream
        .onEach { result ->
            if (isValid(result)) {
                // The caller owns the storage. Each valid upstream item is stored as a side
                // effect, so a later collector's onStart can read it.
                cacheValid(result)
            }
        }
        .onStart {
            // onStart runs before the upstream is collected, so a new collector gets the cached
            // value first and then live values. Its emission goes downstream past onEach, so it is
            // not cached again. With no cached value, nothing is replayed.
            val valid = getCachedValidValue()
            if (valid != null) {
                emit(valid)
            }
        }


/**
 * combine emits once both flows have emitted and again whenever either emits, pairing each with
 * the other's latest value. Example: a = Success(x) and b = Loading(y) gives
 * Loading(combinerDefinition(x, y)).
 */
fun <T1, T2, R> Flow<InvestorResult<T1>>.combineResult(
    other: Flow<InvestorResult<T2>>,
    combinerDefinition: (T1, T2) -> R
): Flow<InvestorResult<R>> = combine(other) { a, b ->
    when (a) {
        is InvestorResult.Error -> a
        is InvestorResult.Loading -> {
            val data1 = a.data
            // A Loading left side without data yields Loading(null) before b is checked, so an
            // Error on the right stays hidden until the left side has data.
            if (data1 == null) {
                InvestorResult.Loading(null)
            } else when (b) {
                is InvestorResult.Error -> b
                is InvestorResult.Loading -> {
                    val data2 = b.data
                    // Combined data needs data on both sides. If either side is missing data, the
                    // result is Loading(null).
                    if (data2 != null) {
                        InvestorResult.Loading(combinerDefinition(data1, data2))
                    } else {
                        InvestorResult.Loading(null)
                    }
                }
                is InvestorResult.Success -> InvestorResult.Loading(
                    combinerDefinition(data1, b.data)
                )
            }
        }
        is InvestorResult.Success -> when (b) {
            is InvestorResult.Error -> b
            is InvestorResult.Loading -> {
                val data2 = b.data
                if (data2 != null) {
                    InvestorResult.Loading(combinerDefinition(a.data, data2))
                } else {
                    InvestorResult.Loading(null)
                }
            }
            is InvestorResult.Success -> {
                // The result takes its code from b, and a's code is dropped. Only two Successes
                // produce a Success.
                InvestorResult.Success(b.code,combinerDefinition(a.data, b.data))
            }
        }
    }
}

/**
 * scan emits its null seed first, and filterNotNull removes it. Once the last emitted item is
 * valid, any invalid item is replaced by a repeat of that item rather than removed. Example with
 * isValid true only for Success: Loading(null), Success(1), Error(e) becomes Loading(null),
 * Success(1), Success(1).
 */
fun <T> Flow<InvestorResult<T>>.dropAllInvalidAfterFirstValid(
    isValid: (InvestorResult<T>) -> Boolean
): Flow<InvestorResult<T>> =
    this.scan<InvestorResult<T>, InvestorResult<T>?>(
        null
    ) { lastEmitted, current ->
        val lastValid = lastEmitted?.let { isValid(it) } ?: false
        // The test uses lastEmitted, which stays the valid item after a replacement. So the hold
        // lasts through consecutive invalid items until a valid one arrives.
        if (lastValid && !isValid(current)) lastEmitted else current
    }.filterNotNull()


/**
 * flatMapConcat collects each inner flow fully before taking the next upstream result, so a slow
 * inner flow delays every later one.
 */
fun <T, R> Flow<InvestorResult<T>>.flatMapResultConcat(
    transform: suspend (T) -> Flow<InvestorResult<R>>
): Flow<InvestorResult<R>> = flatMapConcat { result ->
    transformResult(result, transform)
}

// Emite apenas o último fluxo interno
fun <T, R> Flow<InvestorResult<T>>.flatMapResultLatest(
    transform: suspend (T) -> Flow<InvestorResult<R>>
): Flow<InvestorResult<R>> = transformLatest { result ->
    emitAll(transformResult(result, transform))
}

// Espera os dois fluxos e combina ao mesmo tempo
fun <T1, T2, R> Flow<InvestorResult<T1>>.zipResult(
    other: Flow<InvestorResult<T2>>,
    combiner: (T1, T2) -> R
): Flow<InvestorResult<R>> = zip(other) { a, b ->
    when (a) {
        is InvestorResult.Error -> a
        is InvestorResult.Loading -> {
            // zip pairs the n-th item of each flow and ends when either flow ends. The merge rule
            // is the same as in combineResult, so a Loading(null) on the left also hides a right
            // Error here.
            val data1 = a.data
            if (data1 == null) {
                InvestorResult.Loading(null)
            } else when (b) {
                is InvestorResult.Error -> b
                is InvestorResult.Loading -> {
                    val data2 = b.data
                    if (data2 != null) {
                        InvestorResult.Loading(combiner(data1, data2))
                    } else InvestorResult.Loading(null)
                }
                is InvestorResult.Success -> InvestorResult.Loading(combiner(data1, b.data))
            }
        }
        is InvestorResult.Success -> when (b) {
            is InvestorResult.Error -> b
            is InvestorResult.Loading -> {
                // Here a is Success. A Loading right side still downgrades the result to Loading,
                // and it carries data only when b has data.
                val data2 = b.data
                if (data2 != null) {
                    InvestorResult.Loading(combiner(a.data, data2))
                } else InvestorResult.Loading(null)
            }
            is InvestorResult.Success -> InvestorResult.Success( b.code,combiner(a.data, b.data))
        }
    }
}
