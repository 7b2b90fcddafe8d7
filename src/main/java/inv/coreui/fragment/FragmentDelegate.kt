package inv.coreui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.di.module.DiModule
import app.dependency.DependencyProvider
import org.koin.android.scope.AndroidScopeComponent
import android.view.View
import inv.di.android.lifecycleOwnerScope
import inv.extensions.doOnEvent
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersDefinition
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * Every hook is an empty default. The lifecycle is the fragment's, not its view's.
 */
open class FragmentDelegate<F> constructor(
    @JvmField internal val fragment: F
) : AndroidScopeComponent, DependencyProvider, LifecycleOwner where F: Fragment, F: AndroidScopeComponent {

    open fun onCreate() {}

    open fun onStart() {}

    open fun onStop() {}

    open fun onViewCreated(view: View) = onViewCreated2(view)

    /** The view-created hook under the name the money-operation delegates override. */
    open fun onViewCreated2(view: View) {}

    open fun onResume() {}

    open fun onDestroy() {}

    open fun onPause() {}

    final override val lifecycle
        get() = fragment.lifecycle

    override val dependencies = emptyList<DiModule>()

    /**
     * Built on first access without locking, so touch it from one thread. The new scope is linked
     * to fragment.scope.
     */
    final override val scope by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleOwnerScope(fragment.getKoin()).value.apply { linkTo(fragment.scope) }
    }
    /**
     * The view model lives in the store of ownerProducer's owner (the host fragment unless given)
     * and is resolved from this delegate's scope, with the parameters that the last lambda gives.
     */
    inline fun <reified VM : ViewModel> viewModel(
        noinline ownerProducer: () -> ViewModelStoreOwner = { fragment },
        noinline parameters: ParametersDefinition? = null,
    ): Lazy<VM> = viewModel(VM::class, ownerProducer, parameters)

    @OptIn(KoinInternalApi::class)
    fun <VM : ViewModel> viewModel(
        vmClass: KClass<VM>,
        ownerProducer: () -> ViewModelStoreOwner = { fragment },
        parameters: ParametersDefinition? = null,
    ): Lazy<VM> = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            vmClass = vmClass,
            viewModelStore = ownerProducer().viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = parameters
        )
    }

    /** Resolved from this delegate's scope on first use, without locking. */
    inline fun <reified T : Any> injectUnsafe(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { scope.get<T>() }

    fun ViewPager2.setDetachableAdapter(adapter: RecyclerView.Adapter<*>?) {
        this.adapter = adapter
        // Uses the fragment lifecycle, so the adapter stays set across view recreation until the
        // fragment is destroyed.
        lifecycle.doOnEvent(Lifecycle.Event.ON_DESTROY) {
            this.adapter = null
        }
    }
}
