package inv.library.composite.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.DefaultLifecycleObserver
import app.dependency.DependencyProvider
import app.di.module.DiModule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.scope.Scope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName
import unnamed.CommonUtils2

/**
 * Делегат фрагмента-хоста: скоуп с зависимостями [dependencies], собственный ViewModelStore
 * и скоуп корутин на время аттача (см. [HostDefaultLifecycleObserver]).
 */
open class CompositeFragmentDelegate(
    /** Хост, владеющий делегатом. */
    val host: CompositeHost,
) : org.koin.android.scope.AndroidScopeComponent, DependencyProvider, ViewModelStoreOwner {

    /** Зависимости делегата: подключаются к его скоупу при создании скоупа. */
    override val dependencies: List<DiModule> = emptyList()

    /**
     * Deferred to first access, so a subclass override of dependencies is already initialized when
     * it is read here. NONE means no locking, so first access must come from a single thread.
     */
    private val scopeLazy: Lazy<Scope> = lazy(LazyThreadSafetyMode.NONE) {
        val koin: org.koin.core.Koin = host.fragment.getKoin()
        val newScope = koin.createScope(getScopeId(), getScopeName(), this)
        newScope.linkTo(host.hostScope)
        dependencies.forEach { module ->
            CommonUtils2.getOrCreateScope(koin, module).bindScope(newScope)
        }
        newScope
    }

    final override val scope: Scope
        get() = scopeLazy.value

    /**
     * ViewModelStore делегата из общего хранилища хоста: ключ = простое имя класса + [storeIndex],
     * хранилище создаётся при первом обращении.
     */
    final override val viewModelStore: ViewModelStore
        get() {
            // Two delegates of the same class with equal storeIndex share one store, e.g. key
            // "MyDelegate0" for both.
            val currentStore = host.viewModel.delegates
            val name = javaClass.simpleName + storeIndex
            return currentStore.getOrPut(name) { ViewModelStore() }
        }

    /** Индекс, различающий хранилища делегатов с одинаковым простым именем класса. */
    var storeIndex = 0

    /** Счётчик аттачей: аттач-хук выполняется при переходе 1→2, детач-хук при 2→1. */
    private var attachCount = 0

    /**
     * Скоуп корутин на время аттача: создаётся в [attach], отменяется в [detach];
     * доступ через [requireCoroutineScope].
     */
    internal var coroutineScope: CoroutineScope? = null

    /**
     * The delegate's own view model of type [T]: kept in its [viewModelStore] and made from its
     * [scope] on first use.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    inline fun <reified T : ViewModel> viewModel(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(T::class, viewModelStore, null, host.fragment.defaultViewModelCreationExtras, null, scope, null)
    }

    /**
     * A view model of type [T] kept in the store of the fragment that [ownerProducer] gives, so the
     * delegates under that fragment share one; made from the delegate's [scope] on first use.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    inline fun <reified T : ViewModel> viewModel(noinline ownerProducer: () -> Fragment): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
        val owner = ownerProducer()
        resolveViewModel(T::class, owner.viewModelStore, null, owner.defaultViewModelCreationExtras, null, scope, null)
    }

    /** The delegate's coroutine scope while it is attached (see [requireCoroutineScope]). */
    val lifecycleScope: CoroutineScope get() = requireCoroutineScope()

    /** The delegate's coroutine scope while it is attached, under the name its sections call. */
    val delegateScope: CoroutineScope get() = requireCoroutineScope()

    /** Скоуп корутин делегата: доступен только после аттача и до детача. */
    fun requireCoroutineScope(): CoroutineScope {
        // Null outside the attach window, so this throws before the first attach and after any
        // detach.
        return coroutineScope ?: throw IllegalArgumentException(
            "CoroutineScope доступен только после onAttachDelegate и до onDetachDelegate",
        )
    }

    /** `true`, если счётчик аттачей положителен. */
    val isAttached: Boolean get() = attachCount > 0

    /**
     * Увеличивает счётчик аттачей; при переходе 1→2 создаёт скоуп корутин и вызывает [onAttachDelegate].
     */
    fun attach() {
        // Hooks run only when the count becomes exactly 2. The first attach only moves 0 to 1, and
        // a third call moves it past 2 without running them.
        attachCount++
        if (attachCount == 2) {
            coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
            // Throws if the host fragment has no view, so onAttachDelegate never runs without one.
            host.fragment.requireView()
            onAttachDelegate()
        }
    }

    /**
     * При счётчике 2 уменьшает его, вызывает [onDetachDelegate], затем отменяет скоуп корутин.
     */
    fun detach() {
        // Acts only at exactly 2, so detach never lowers the count below 1 and repeated calls do
        // nothing.
        if (attachCount == 2) {
            attachCount--
            onDetachDelegate()
            // Cancelled after onDetachDelegate, so the hook can still use requireCoroutineScope.
            coroutineScope?.cancel()
            coroutineScope = null
        }
    }

    /** Хук аттача, вызывается после создания скоупа корутин. */
    open fun onAttachDelegate() = Unit

    /** Хук детача, вызывается до отмены скоупа корутин. */
    open fun onDetachDelegate() = Unit

    /** Вызывается из [HostDefaultLifecycleObserver.onStart] до попытки аттача. */
    open fun onHostStarting() = Unit

    /** Вызывается из [HostDefaultLifecycleObserver.onDestroy] до закрытия скоупа. */
    open fun onHostStopping() = Unit

    /** Вызывается из [HostDefaultLifecycleObserver.onPause]. */
    open fun onHostPaused() = Unit

    /** Вызывается из [HostDefaultLifecycleObserver.onResume]. */
    open fun onHostDestroyed() = Unit

    /**
     * Снимает наблюдатель жизненного цикла, выполняет детач и закрывает скоуп, если он создан.
     */
    fun release() {
        // удаляем наблюдатель жизненного цикла
        lifecycleObserver?.let(host.fragment.lifecycle::removeObserver)
        // Cleared so a repeated release does not remove the observer again.
        lifecycleObserver = null

        // детачим
        detach()

        // закрываем скоуп, если он создан и ещё не закрыт
        if (scopeLazy.isInitialized() && !scope.closed) {
            // Guarded because the destroy callback may already have closed this scope. The lazy keeps
            // the closed instance, so scope is never rebuilt.
            scope.close()
        }
    }

    /** Ссылка на наблюдатель жизненного цикла, чтобы его можно было снять в [release]. */
    var lifecycleObserver: LifecycleObserver? = null

    /**
     * Наблюдатель жизненного цикла хоста: пробрасывает события в хуки делегата и аттачит его,
     * если view хоста уже создано.
     */
    inner class HostDefaultLifecycleObserver: DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            // даём знать владельцам, что хост стартует
            onHostStarting()

            // аттачим, если view уже создано
            if (host.fragment.viewLifecycleOwnerLiveData.value?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) attach()
        }

        override fun onCreate(owner: LifecycleOwner) = Unit

        override fun onResume(owner: LifecycleOwner) = onHostDestroyed()

        override fun onStop(owner: LifecycleOwner) = Unit

        override fun onDestroy(owner: LifecycleOwner) {
            onHostStopping()
            // Later reads of scope return this same closed instance.
            if (scopeLazy.isInitialized() && !scope.closed) {
                scope.close()
            }
        }

        override fun onPause(owner: LifecycleOwner) = onHostPaused()
    }

}
