package inv.coreui.fragment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.inject
import org.koin.core.parameter.ParametersDefinition

/**
 * Injects from the component's Koin scope (its own scope for a scope fragment) on first use,
 * without synchronisation: for main-thread components.
 */
inline fun <reified T : Any> ComponentCallbacks.injectUnsafe(): Lazy<T> = inject(mode = LazyThreadSafetyMode.NONE)

/** The same, with [parameters] handed to the definition. */
inline fun <reified T : Any> ComponentCallbacks.injectUnsafe(noinline parameters: ParametersDefinition?): Lazy<T> =
    inject(mode = LazyThreadSafetyMode.NONE, parameters = parameters)
