/*
 * Builds a RecyclerView list from three hideable sections (primary, secondary and a content
 * section that wraps a flat list of cells) and drives it from a StateFlow of UI state. Each new
 * distinct state is handled as loading, error or content: an empty loading state shows only the
 * primary section, an empty error state shows only the secondary section, and other states show
 * the content. Section models are mapped to cell containers and renderers from the Koin scope, and
 * per-section state is cached by section id so containers and renderers are reused across updates.
 * Delegates registered per section id follow the view lifecycle and are released when their
 * section disappears or the list is cleared. With paging enabled, a paginator loads further pages
 * and its load state follows the UI state.
 */
package inv.library.composite.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cells.Cell
import app.cells.CellContainer
import app.cells.FlatItemList
import app.cells.SingleCellGroup
import app.cells.SingleItemCell
import app.composite.CompositeScreen
import composite.CompositeSection
import app.composite.awaiting.AwaitableDelegate
import app.composite.di.AppModuleProvider
import app.composite.mapper.LookupCompositeMapper
import app.composite.CompositeConfig
import app.composite.CompositeSectionState
import app.composite.CompositeUiState
import androidx.lifecycle.lifecycleScope as launchScope
import org.koin.android.ext.android.getKoin
import unnamed.CommonUtils2
import app.section.AbstractComponentRenderer
import app.section.ClassDispatchFactory
import app.section.ComponentRenderer
import com.google.common.collect.ArrayListMultimap
import inv.coreui.fragment.BaseScopeFragment
import inv.di.android.fragmentScope
import inv.library.composite.util.awaitAll
import inv.requkler.CellAdapter
import inv.requkler.paging.LoadState
import inv.requkler.paging.Paginator
import inv.requkler.scroll.enableConcatScrollCallbacks as attachCellsScrollListener
import inv.requkler.scroll.enableScrollCallbacks as attachCellsScrollListenerSimple
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.scope.Scope
import ru.melrano.investor.R

/**
 * Композитный фрагмент
 */
abstract class CompositeFragment(contentLayoutId: Int = 0) :
    BaseScopeFragment(contentLayoutId),
    CompositeHost {

    /**
     * Read in onViewCreated and on every state to decide paging, scroll callbacks and whether to
     * await delegates before showing content.
     */
    abstract val config: CompositeConfig

    /**
     * Resolves the fragment scope, calls bindScope on the scope from getOrCreateScope with it, and
     * returns the fragment scope; NONE mode means no synchronization, so first access should stay
     * on the main thread.
     */
    final override val scope: Scope by lazy(LazyThreadSafetyMode.NONE) {
        val value = fragmentScope().value
        CommonUtils2.getOrCreateScope(getKoin(), AppModuleProvider).bindScope(value)
        value
    }

    /**
     * Stored in the fragment's own viewModelStore; its delegates map is keyed by delegate class
     * simple name plus storeIndex.
     */
    private val hostViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(viewModelStore, CompositeViewModel.factory)[CompositeViewModel::class.java]
    }

    /**
     * Last handled state; an equal incoming state is skipped entirely.
     */
    private var uiState: CompositeUiState? = null

    /**
     * Keyed by section id, since removeDelegateScopes looks delegates up by section id; a multimap
     * lets one section own several delegates.
     */
    private val delegates: ArrayListMultimap<Int, CompositeFragmentDelegate> = ArrayListMultimap.create()

    /**
     * Filled only for sections whose renderer is an AbstractComponentRenderer; holds the container
     * description, the outer container cell and the renderer.
     */
    private val cellStates = HashMap<Int, CompositeSectionState>()

    internal val primaryCells = FlatItemList()

    internal val secondaryCells = FlatItemList()

    /**
     * Content cells; shown through hideableContentSection, which wraps whatever createSection
     * returns for this list.
     */
    private val cellsAdapter = FlatItemList()

    private val primarySection = SingleItemCell(primaryCells)

    private val secondarySection = SingleItemCell(secondaryCells)

    /**
     * Assigned in onCreate; reading it earlier throws IllegalStateException.
     */
    private var hideableContentSection by Delegates.notNull<SingleItemCell<Cell>>()

    private val listAdapter = CellAdapter()

    /**
     * The cast throws ClassCastException unless the subclass implements PagingHost; it is only
     * reached when config.enablePaging is true.
     */
    internal val paginator by lazy(LazyThreadSafetyMode.NONE) {
        val pagingHost = this as PagingHost
        Paginator(
            requireNotNull(listAdapter),
            pagingHost::loadNextPage,
            pagingHost::reloadLastPage
        )
    }

    private val cellFactory: LookupCompositeMapper by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val cellProvider: ClassDispatchFactory by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    /**
     * Отобразить сообщение
     */
    protected open fun onMessage(message: CompositeScreen) = Unit

    /**
     * Called once the state is an error with no content.
     */
    open fun onLoadError(e: Throwable) = Unit

    /**
     * Called once the state is loading with no content.
     */
    open fun onInitialLoading() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Section order is fixed as primary, secondary, content; createSection runs here, before
        // any view exists.
        hideableContentSection = SingleItemCell(createSection(cellsAdapter))
        listAdapter.replaceSections(listOf(primarySection, secondarySection, hideableContentSection))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fails with IllegalArgumentException and the given message if the layout lacks this
        // RecyclerView.
        val recyclerView = requireNotNull(view.findViewById<RecyclerView>(R.id.composite_recycler)) {
            "В разметке фрагмента должен быть RecyclerView с id @composite_recycler"
        }

        // The adapter is set directly only on the non-paging branch; with paging, the paginator is
        // attached to the RecyclerView instead.
        if (config.enablePaging) {
            paginator.attachToRecyclerView(viewLifecycleOwner, recyclerView)
        } else {
            recyclerView.setDetachableAdapter(listAdapter)
        }
        // The paging variant of the scroll listener also receives listAdapter; with no provider,
        // no scroll listener is attached.
        config.scrollCallbacksPositionProvider?.let { callback ->
            if (config.enablePaging) {
                recyclerView.attachCellsScrollListener(viewLifecycleOwner, callback, listAdapter)
            } else {
                recyclerView.attachCellsScrollListenerSimple(viewLifecycleOwner, callback)
            }
        }
    }

    /**
     * Must be called once the view exists, because it uses viewLifecycleOwner; collectLatest
     * cancels a handler still suspended in awaitAll when a newer state arrives.
     */
    fun collectUiState(state: StateFlow<CompositeUiState>) {
        viewLifecycleOwner.launchScope.launch {
            state.collectLatest { newState ->
                if (newState == uiState) {
                    return@collectLatest
                }
                val isLoading = newState.isLoading
                val uiCells = cellsAdapter
                val sections = newState.sections
                when {
                    isLoading -> {
                        // Nothing to show yet: only the primary section is visible and all
                        // delegates, cached states and cells are dropped.
                        if (newState.isEmpty()) {
                            setLoadingState(true)
                            clearAll()
                            onInitialLoading()
                            uiState = newState
                            return@collectLatest
                        }

                        // Without paging, a loading state over existing content changes nothing on
                        // screen. With paging, content stays visible, the current sections are
                        // rendered if the list is empty, and the paginator shows loading.
                        if (config.enablePaging) {
                            setLoadingState(hideableContent = true)
                            if (uiCells.snapshot().isEmpty()) {
                                val updated = updateCells(sections, true)
                                uiCells.replaceItems(updated)
                            }

                            paginator.setLoadState(LoadState.Loading)
                        }
                        uiState = newState
                    }

                    newState.exception != null -> {
                        val e = newState.exception
                        // Mirrors the loading branch, but with the secondary section and an error
                        // load state carrying the exception.
                        if (newState.isEmpty()) {
                            setLoadingState(secondarySection = true)
                            clearAll()
                            onLoadError(e)
                            uiState = newState
                            return@collectLatest
                        }

                        if (config.enablePaging) {
                            setLoadingState(hideableContent = true)
                            if (uiCells.snapshot().isEmpty()) {
                                val updated = updateCells(sections, true)
                                uiCells.replaceItems(updated)
                            }
                            paginator.setLoadState(LoadState.Error(e, null))
                        }
                        uiState = newState
                    }

                    else -> {
                        // Example: paging on, 5 cells shown, new state has 7 sections with append
                        // 2, so only subList(5, 7) is mapped without evicting and appended via
                        // addAll. With paging off, an empty list or append 0, all sections are
                        // rebuilt and diffed.
                        val fullReIndex = !config.enablePaging || uiCells.snapshot().isEmpty() || newState.append == 0
                        val updatedSections =
                            if (fullReIndex) sections else sections.subList(sections.size - newState.append, sections.size)
                        val updated = updateCells(updatedSections, fullReIndex)
                        // Delegates registered while rendering in updateCells are included, so
                        // content appears only after every awaitable delegate completes.
                        if (config.awaitSectionLoaded) {
                            val delegatesInterfaces = delegates.values().filterIsInstance<AwaitableDelegate>()
                            delegatesInterfaces.awaitAll()
                        }
                        setLoadingState(hideableContent = true)
                        // The optional screen message is delivered before the cells are updated.
                        newState.screen?.let(::onMessage)
                        if (fullReIndex) {
                            uiCells.replaceWithDiff(updated, true)
                        } else {
                            uiCells.addAll(updated)
                        }
                        // The paginator goes idle, with endReached telling it whether more pages
                        // exist.
                        if (config.enablePaging) paginator.setLoadState(LoadState.Idle(newState.endReached))
                        uiState = newState
                    }
                }
            }
        }
    }

    /**
     * Default shows the list as is; override to wrap the content list in another cell.
     */
    open fun createSection(section: FlatItemList): Cell {
        return section
    }

    /**
     * Delegates are detached but kept in the multimap, so onViewStateRestored can attach the same
     * instances to the new view.
     */
    final override fun onDestroyView() {
        delegates.values().forEach { delegator ->
            delegator.detach()
        }
        super.onDestroyView()
    }

    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        delegates.values().forEach { delegator ->
            delegator.attach()
        }
    }

    /**
     * Exactly the sections passed as true become visible; defaults are false, so naming one flag
     * hides the other two.
     */
    private fun setLoadingState(
        primarySection: Boolean = false,
        secondarySection: Boolean = false,
        hideableContent: Boolean = false
    ) {
        this.primarySection.setHidden(!primarySection)
        this.secondarySection.setHidden(!secondarySection)
        this.hideableContentSection.setHidden(!hideableContent)
    }

    /**
     * Full reset: delegates released, view model delegates cleared, caches and content emptied, so
     * the next state rebuilds everything.
     */
    private fun clearAll() {
        delegates.values().forEach { delegator -> delegator.release() }
        getViewModel().clearDelegates()
        delegates.clear()
        cellStates.clear()
        cellsAdapter.clear()
    }

    /**
     * Throws IllegalStateException for an already attached delegate. storeIndex becomes the
     * section id, later combined with the class name as the view model key, and the observer is
     * added to the host fragment's lifecycle.
     */
    final override fun attachDelegate(delegateId: Int, delegate: CompositeFragmentDelegate) {
        check(!delegate.isAttached) {
            "Делегат уже был прикреплён к \u0421ompositeFragment."
        }
        delegates.put(delegateId, delegate)
        delegate.storeIndex = delegateId
        delegate.attach()
        delegate.HostDefaultLifecycleObserver().let { observer ->
            delegate.lifecycleObserver = observer
            delegate.host.getFragment().lifecycle.addObserver(observer)
        }
    }

    /**
     * With evictAbsent, cached states and delegates of section ids missing from sections are
     * removed first. Then each section yields a container cell. New sections get a mapped cell and
     * a renderer; AbstractComponentRenderer results are cached and render into an inner
     * SingleCellGroup placed in the mapped cell, which must itself be a SingleCellGroup. Other
     * renderers render straight into the mapped cell and are not cached.
     */
    private fun updateCells(sections: List<CompositeSection>, evictAbsent: Boolean): List<CellContainer> {
        if (evictAbsent && cellStates.isNotEmpty()) {
            val set = mutableSetOf<Int>()
            sections.forEach { set.add(it.id) }
            val iterator = cellStates.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (set.contains(entry.key).not()) {
                    iterator.remove()
                    removeDelegateScopes(entry.key)
                }
            }
        }
        return sections.map { section ->
            val cellState = cellStates[section.id]
            var cell: CellContainer
            val render: ComponentRenderer<CompositeSection>
            val mapper = cellFactory
            if (cellState == null) {
                val container = SingleCellGroup()
                cell = mapper.map(section.container)
                val component = cellProvider.create(this, container, section)
                if (component is AbstractComponentRenderer) {
                    (cell as SingleCellGroup).setCell(container)
                    cellStates[section.id] = CompositeSectionState(section.container, cell, component)
                    render = component
                    render.render(this, container, section)
                } else {
                    removeDelegateScopes(section.id)
                    render = component
                    render.render(this, cell, section)
                }
            } else {
                cell = cellState.containerCell
                // The inner container holding rendered content is reused; when the container
                // description changes, only the outer cell is remapped and the inner one moved
                // into it.
                val cellNeedRebind = (cell as SingleCellGroup).first as CellContainer
                render = cellState.render
                if (section.container != cellState.container) {
                    val newCell = mapper.map(section.container)
                    (newCell as SingleCellGroup).setCell(cellNeedRebind)
                    cell = newCell
                    cellStates[section.id] = CompositeSectionState(section.container, cell, render)
                }
                render.render(this, cellNeedRebind, section)
            }
            cell
        }
    }

    /**
     * Releases every delegate of the section, removes and clears its view model entry keyed by
     * simple class name plus storeIndex, then drops the id from the multimap.
     */
    private fun removeDelegateScopes(sectionId: Int) {
        delegates.get(sectionId).forEach { delegator ->
            delegator.release()
            getViewModel().delegates.remove(delegator.javaClass.simpleName + delegator.storeIndex)?.clear()
        }
        delegates.removeAll(sectionId)
    }

    final override fun getFragment(): Fragment {
        return this
    }

    final override fun getViewModel(): CompositeViewModel {
        return hostViewModel
    }

    final override fun getHostScope(): Scope {
        return scope
    }

}
