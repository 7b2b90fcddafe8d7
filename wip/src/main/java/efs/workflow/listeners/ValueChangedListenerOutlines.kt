package efs.workflow.listeners

import app.efs.binding.ResourceSelectWidget
import app.efs.datewidget.DateFieldPresenter
import app.efs.datewidget.DateWidgetView2
import field.widget.ReadonlyTextFieldViewHolder
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource
import workflow.widget.resource.ResourceWidgetView

// Moved unchanged out of ValueChangedListener (efs/workflow/listeners/ValueChangedListener.kt): the
// branches of its when whose constructing call sites (DateWidgetView2, ResourceWidgetView) wait
// outside the build. They go back into that when when their callers join the build.
internal class ValueChangedListenerOutlines {
    fun onChanged(oldValue: Any?, newValue: Any?) {
        when (type) {
            // case 1
            1 -> {
                val target = target as DateWidgetView2
                val dependency = dependency as ReadonlyTextFieldViewHolder
                val presenter = source as DateFieldPresenter
                val oldValue = oldValue as String?
                val newValue = newValue as String?

                dependency.bindText(newValue)
                // Runs after bindText, so the description is rebuilt once the new text is in
                // place.
                DateWidgetView2.updateContentDescription(presenter, dependency.rootView)
            }
            // case 2 (else)
            else -> {
                // Handles every type other than 0 and 1.
                val presenter = source as ResourceSelectWidget
                val dependency = dependency as EfsResource
                val target = target as ResourceWidgetView
                val oldValue = oldValue as String?
                val newValue = newValue as String?

                target.updatePresentation(dependency, presenter.selectedValue, presenter.currentState())
            }
        }
    }
}
