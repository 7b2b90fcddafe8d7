package ru.melrano.mobile.core.efs.workflow2.engine.api.external

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.widget.WidgetViewModelFactory
import ui.widget.viewmodel.WidgetViewModel

/**
 * The widget view model of the workflow fragment that hosts this step fragment: the state of the
 * step's widgets and the widget processor that WorkflowFragment set on it. Looked up on first use,
 * once the fragment is attached to its parent.
 */
fun Fragment.workflowDependencies(): Lazy<WidgetViewModel> = lazy(LazyThreadSafetyMode.NONE) {
    ViewModelProvider(requireParentFragment(), WidgetViewModelFactory()).get(WidgetViewModel::class.java)
}
