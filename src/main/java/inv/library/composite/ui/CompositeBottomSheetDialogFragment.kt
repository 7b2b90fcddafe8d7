/*
 * Hosts a bottom sheet that shows a list of sections in a RecyclerView and switches between a
 * loading cell, an error cell and the content. Each UI state collected from a StateFlow is turned
 * into cells. A mapper from the fragment's Koin scope builds a wrapper cell per section, and a
 * factory supplies a renderer that fills it; renderers are kept per section id, so later states
 * reuse and re-render them. Attached delegates are tracked by id, released when their section
 * disappears or the content is cleared, detached with the view and attached again when view state
 * is restored.
 */
package inv.library.composite.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cells.CellContainer
import app.cells.FlatItemList
import app.cells.SingleCellGroup
import app.cells.SingleItemCell
import com.google.common.collect.ArrayListMultimap
import compositedi.AppModuleProvider
import app.composite.mapper.LookupCompositeMapper
import app.section.AbstractComponentRenderer
import app.section.ClassDispatchFactory
import app.composite.awaiting.AwaitableDelegate
import app.composite.CompositeConfig
import app.composite.CompositeSectionState
import app.composite.CompositeUiState
import app.cells.events.CellActionListener
import events.CellEventArgs
import app.cells.BindableItem
import inv.coreui.fragment.BaseBottomSheetDialogScopeFragment
import inv.di.android.fragmentScope
import inv.library.composite.util.awaitAll
import inv.requkler.CellAdapter
import org.koin.android.ext.android.getKoin
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope as lifecycleScopes
import org.koin.core.scope.Scope
import ru.melrano.investor.R
import unnamed.CommonUtils2

/**
 * Subclasses supply createUiConfig and call collectUiState once the view exists, because
 * collection runs in the view lifecycle scope and uses hideableContentSection, which is set in
 * onCreate.
 */
abstract class CompositeBottomSheetDialogFragment(contentLayoutId: Int = 0) :
    BaseBottomSheetDialogScopeFragment(contentLayoutId),
    CompositeHost {

    final override fun getFragment(): Fragment = this

    // The fragment scope is linked to the composite scope when first requested
    private val scopeLazy = lazy(NONE) {
        // lazy(NONE) does no locking, so the first read of scope must not race between threads.
        val value = fragmentScope().value
        CommonUtils2.getOrCreateScope(getKoin(), AppModuleProvider).bindScope(value)
        value
    }

    final override fun getHostScope(): Scope = scope

    final override val scope: Scope
        get() = scopeLazy.value

    private val hostViewModelLazy = lazy(NONE) {
        // The view model lives in this fragment's own ViewModelStore and keeps per-delegate
        // entries that removeDelegate and clearDelegates drop.
        ViewModelProvider(viewModelStore, CompositeViewModel.factory).get(CompositeViewModel::class.java)
    }

    final override fun getViewModel(): CompositeViewModel = hostViewModelLazy.value

    abstract fun createUiConfig(): CompositeConfig

    /**
     * Several delegates may share one id; removeDelegate releases every delegate stored under it.
     */
    private val delegates = ArrayListMultimap.create<Int, CompositeFragmentDelegate>()

    final override fun attachDelegate(id: Int, delegate: CompositeFragmentDelegate) {
        // Attaching a delegate that is already attached fails with IllegalStateException;
        // storeIndex is set before attach() runs.
        check(!delegate.isAttached) { "Делегат уже был прикреплён к \u0421ompositeFragment." }
        delegates.put(id, delegate)
        delegate.storeIndex = id
        delegate.attach()
        // The observer is registered on the host fragment's lifecycle and also kept on the
        // delegate.
        val observer = delegate.HostDefaultLifecycleObserver()
        delegate.lifecycleObserver = observer
        delegate.host.fragment.lifecycle.addObserver(observer)
    }

    private fun removeDelegate(id: Int) {
        delegates.removeAll(id).forEach {
            it.release()
            // View model entries are keyed by class simple name plus id; for example, a delegate
            // of class Foo stored under 3 uses the key Foo3.
            viewModel.delegates.remove(it.javaClass.simpleName + it.storeIndex)?.clear()
        }
    }

    private val bindings = HashMap<Int, CompositeSectionState>()
    private var currentState: CompositeUiState? = null
    private val contentAdapter = FlatItemList()
    private val leadingAdapter = SingleItemCell(FlatItemList())
    private val trailingAdapter = SingleItemCell(FlatItemList())

    /**
     * Assigned in onCreate because it wraps contentAdapter; reading it earlier throws
     * IllegalStateException.
     */
    private var hideableContentSection by Delegates.notNull<SingleItemCell<FlatItemList>>()

    /**
     * Drops every delegate, all bindings and all content cells; it runs when a loading or error
     * state arrives empty.
     */
    private fun clearDelegates() {
        delegates.values().forEach {
            it.release()
        }
        viewModel.clearDelegates()
        delegates.clear()
        bindings.clear()
        contentAdapter.clear()
    }

    private val adapterManager = CellAdapter()

    open fun onStateApplied() {}

    open fun onScreenEvent(eventName: String, args: CellEventArgs) {}

    fun collectUiState(flow: StateFlow<CompositeUiState>) {
        viewLifecycleOwner.lifecycleScopes.launch {
            // collectLatest cancels work on a state still being applied when a newer one arrives;
            // a state equal to the last one is skipped so it is not rendered again.
            flow.collectLatest { uiState: CompositeUiState ->
                if (uiState == currentState) return@collectLatest

                // A loading state over existing content leaves the old cells on screen and only
                // records the state; an empty one shows the loading cell and tears everything
                // down.
                if (uiState.isLoading) {
                    if (uiState.isEmpty()) {
                        setSectionVisibility(loadingVisible = true)
                        clearDelegates()
                    }
                    currentState = uiState
                    return@collectLatest
                } else if (uiState.exception != null) {
                    if (uiState.isEmpty()) {
                        setSectionVisibility(loadingVisible = false, errorVisible = true)
                        clearDelegates()
                    }
                    currentState = uiState
                    return@collectLatest
                }

                // Drop bindings whose sections are no longer in the state
                if (bindings.isNotEmpty()) {
                    // For example, bindings for ids 1, 2 and 3 with a state holding 1 and 3 remove
                    // 2 and release its delegates.
                    val existingIds = LinkedHashSet<Int>()
                    uiState.sections.forEach {
                        existingIds.add(it.id)
                    }
                    val i = bindings.iterator()
                    while (i.hasNext()) {
                        val entry = i.next()
                        if (existingIds.contains(entry.key))
                            continue
                        i.remove()
                        removeDelegate(entry.key)
                    }
                }

                val nextCells = mutableListOf<CellContainer>()
                uiState.sections.forEach { section ->
                    val binding = bindings[section.id]
                    var item: CellContainer
                    // A new section gets an empty SingleCellGroup for the renderer and a wrapper
                    // cell mapped from section.container, decorated so that cell events reach
                    // onScreenEvent.
                    if (binding == null) {
                        val container = SingleCellGroup()
                        item = uiFactoryLazy.value.map(section.container)
                        item.addDecorator(sectionsBinder)
                        // Only AbstractComponentRenderer results are kept as bindings, and the
                        // wrapper is then cast to SingleCellGroup so it can hold the renderer's
                        // container.
                        when (val delegate = delegateFactoryLazy.value.create(this@CompositeBottomSheetDialogFragment, container, section)) {
                            is AbstractComponentRenderer -> {
                                (item as SingleCellGroup).setCell(container)
                                bindings[section.id] = CompositeSectionState(
                                    section.container,
                                    item,
                                    delegate
                                )
                                delegate.render(this@CompositeBottomSheetDialogFragment, container, section)
                            }
                            else -> {
                                // Other renderers draw straight into the wrapper and stay unbound,
                                // so the next state creates a fresh one for this id.
                                removeDelegate(section.id)
                                delegate.render(this@CompositeBottomSheetDialogFragment, item, section)
                            }
                        }
                    } else {
                        item = binding.containerCell
                        // The inner container is reused across states; only when section.container
                        // differs is a new wrapper mapped around it, still keeping the same
                        // renderer.
                        val container = (item as SingleCellGroup).first as CellContainer
                        val needNewCell = binding.container != section.container
                        val render = binding.render
                        if (needNewCell) {
                            item = uiFactoryLazy.value.map(section.container)
                            item.addDecorator(sectionsBinder)
                            (item as SingleCellGroup).setCell(container)
                            bindings[section.id] = CompositeSectionState(section.container, item, render)
                        }
                        render.render(this@CompositeBottomSheetDialogFragment, container, section)
                    }
                    nextCells.add(item)
                }

                // When the config asks for it, content is shown only after awaitAll returns on
                // every attached delegate that is an AwaitableDelegate.
                if (createUiConfig().awaitSectionLoaded) {
                    val sections = delegates.values().filterIsInstance<AwaitableDelegate>()
                    sections.awaitAll()
                }
                onStateApplied()

                setSectionVisibility(contentVisible = true)
                val screen = uiState.screen

                // Cells are applied by diff in state order; currentState is set last, so a pass
                // cancelled before this point does not count as applied.
                contentAdapter.replaceWithDiff(nextCells, true)
                currentState = uiState
            }
        }
    }

    private val uiFactoryLazy = lazy<LookupCompositeMapper>(NONE) {
        scope.get(LookupCompositeMapper::class, null, null)
    }
    private val delegateFactoryLazy = lazy<ClassDispatchFactory>(NONE) {
        scope.get(ClassDispatchFactory::class, null, null)
    }
    private val sectionsBinder = object : CellActionListener {
        // Forwards every event from a decorated section cell to onScreenEvent and drops the item.
        override fun onEvent(item: BindableItem<*>, event: String, args: CellEventArgs) = onScreenEvent(event, args)
    }
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideableContentSection = SingleItemCell(contentAdapter)
        // The section order sets the order on screen: loading cell, error cell, then content.
        adapterManager.replaceSections(listOf(leadingAdapter, trailingAdapter, hideableContentSection))
    }

    final override fun onDestroyView() {
        // Delegates are detached but kept, so onViewStateRestored can attach them again to the new
        // view.
        delegates.values().forEach {
            it.detach()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The layout must contain a RecyclerView with id composite_recycler; otherwise
        // IllegalArgumentException is thrown.
        super.onViewCreated(view, savedInstanceState)
        (
            view.findViewById<RecyclerView>(R.id.composite_recycler)
                ?: throw IllegalArgumentException("В разметке фрагмента должен быть RecyclerView с id @composite_recycler")
        ).detachableAdapter = adapterManager
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        delegates.values().forEach {
            it.attach()
        }
    }

    /**
     * Every flag defaults to false, so each call hides whatever it doesn't name;
     * setSectionVisibility(contentVisible = true) hides both loading and error.
     */
    private fun setSectionVisibility(
        loadingVisible: Boolean = false,
        errorVisible: Boolean = false,
        contentVisible: Boolean = false,
    ) {
        leadingAdapter.setHidden(!loadingVisible)
        trailingAdapter.setHidden(!errorVisible)
        hideableContentSection.setHidden(!contentVisible)
    }
}
