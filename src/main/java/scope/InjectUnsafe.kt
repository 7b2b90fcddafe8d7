package scope

import org.koin.android.scope.AndroidScopeComponent

/**
 * Resolves T from this component's own Koin scope on first use, without locking; for fields read
 * only on the main thread.
 */
inline fun <reified T : Any> AndroidScopeComponent.injectUnsafe(): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { scope.get<T>() }
