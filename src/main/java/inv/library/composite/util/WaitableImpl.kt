package inv.library.composite.util

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import app.composite.awaiting.AwaitableDelegate
import waitable.CompositeSection

/** Реализация waitable на потоке: [signal] выставляет сигнал, ожидатели [await] проходят после него. */
class WaitableImpl: AwaitableDelegate {
    /**
     * Null means not signalled. StateFlow keeps the last value, so awaiting after signal returns
     * immediately.
     */
    private val flow = MutableStateFlow<Unit?>(null)

    /** Отметить слот как выполненный. */
    fun signal() {
        // Idempotent: repeated calls leave the flow unchanged.
        flow.value = Unit
    }

    override suspend fun await() {
        flow.first { it != null }
    }

}
