/*
 * Shows a workflow screen as three stacked lists, each filled from the widget state held by the
 * shared view model. Each state emission builds a new layout manager and adapter for every
 * recycler that still exists. Every adapter gets two overlay hooks: one applies the overlay to its
 * own list, the other to the fragment's root view. The recycler and adapter fields live only
 * between onViewCreated and onDestroyView, which unbinds and clears them so nothing outlives the
 * view.
 */
package inv.workflow.engine.impl.router

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.iterator
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import overlay.OverlayBuilder
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.engine.api.external.workflowDependencies
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter as WidgetPosition
import ui.widget.viewmodel.WidgetViewModel

internal class WorkflowBasicFragment : Fragment(R.layout.wf2_layout_workflow_fragment) {

    /**
     * Resolved on the first read of value, in onViewCreated, and then shared by the observer and
     * the default processor argument.
     */
    private val dependenciesLazy: Lazy<WidgetViewModel> = workflowDependencies()
    private var toolbarRecycler: RecyclerView? = null
    private var toolbarAdapter: WidgetRouterAdapter? = null
    private var mainRecycler: RecyclerView? = null
    private var mainAdapter: WidgetRouterAdapter? = null
    private var bottomRecycler: RecyclerView? = null
    private var bottomAdapter: WidgetRouterAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unbinding first and then dropping the listener stops the adapter from reaching a
        // recycler whose view is gone.
        toolbarAdapter?.let { adapter ->
            adapter.unbindAll()
            adapter.presenterListener = null
        }
        // Detaching the adapter before nulling the fields means no adapter keeps the old recycler
        // reachable, and observer callbacks that run later see null and do nothing.
        toolbarRecycler?.adapter = null
        toolbarAdapter = null
        toolbarRecycler = null

        mainAdapter?.let { adapter ->
            adapter.unbindAll()
            adapter.presenterListener = null
        }
        mainRecycler?.adapter = null
        mainAdapter = null
        mainRecycler = null

        bottomAdapter?.let { adapter ->
            adapter.unbindAll()
            adapter.presenterListener = null
        }
        bottomRecycler?.adapter = null
        bottomAdapter = null
        bottomRecycler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarRecycler = view.findViewById(R.id.toolbar_widget_container)
        mainRecycler = view.findViewById(R.id.main_widgets)
        bottomRecycler = view.findViewById(R.id.bottom_widgets)

        // The view, not the fragment, owns this observer, so each new view receives the current
        // state; the recycler fields are null outside the view's lifetime.
        dependenciesLazy.value.stateLiveData.observe(viewLifecycleOwner) { state ->
            toolbarRecycler?.let { recycler ->
                toolbarAdapter = recycler.setWorkflowDependencies(state.footerWidgets, predictiveAnimations = false)
                // With the animator removed, applyOverlay takes the per-child path for this list,
                // and item changes are not animated.
                recycler.itemAnimator = null
            }

            mainRecycler?.let { recycler ->
                mainAdapter = recycler.setWorkflowDependencies(state.headerWidgets)
            }

            bottomRecycler?.let { recycler ->
                bottomAdapter = recycler.setWorkflowDependencies(state.widgets, predictiveAnimations = false, stackFromEnd = true)
                recycler.itemAnimator = null
            }
        }
    }

    /**
     * Each call replaces both the layout manager and the adapter, so a new state rebuilds the list
     * instead of updating the old adapter.
     */
    private fun RecyclerView.setWorkflowDependencies(
        widgets: List<WidgetPosition>,
        processor: WidgetProcessor? = dependenciesLazy.value.widgetProcessor,
        context: Context = requireContext(),
        predictiveAnimations: Boolean? = null,
        stackFromEnd: Boolean? = null
    ): WidgetRouterAdapter {
        layoutManager = object : FocusCrashAwareLinearLayoutManager() {
            override fun supportsPredictiveItemAnimations(): Boolean {
                // A null flag keeps the LinearLayoutManager default, while the toolbar and bottom
                // lists pass false to turn predictive animations off.
                return predictiveAnimations ?: super.supportsPredictiveItemAnimations()
            }
        }.apply {
            // Left unset when null; the bottom list passes true, so its items fill from the bottom
            // edge.
            stackFromEnd?.let { setStackFromEnd(it) }
        }
        return WidgetRouterAdapter(processor, widgets).apply {
            presenterListener = createPresenterListener(this@setWorkflowDependencies)
            presenterCallback = viewCallback()
            this@setWorkflowDependencies.adapter = this
        }
    }

    /**
     * The lambda captures the given recycler, so each adapter's overlays go only to its own list.
     */
    private fun createPresenterListener(view: RecyclerView) = { overlay: OverlayBuilder ->
        applyOverlay(view, overlay)
    }

    private fun viewCallback() = { overlay: OverlayBuilder ->
        overlay.applyTo(requireView())
    }

    // Without an item animator the overlay goes on every child, otherwise on the list itself.
    private fun applyOverlay(view: RecyclerView, overlay: OverlayBuilder) {
        // The toolbar and bottom lists have a null animator and take this branch, while the main
        // list keeps its default animator and gets the overlay as a whole.
        if (view.itemAnimator == null) {
            // Only children that are attached at that moment are visited, so items scrolled out of
            // the list get no overlay.
            for (child in view) {
                overlay.applyTo(child)
            }
        } else {
            overlay.applyTo(view)
        }
    }
}
