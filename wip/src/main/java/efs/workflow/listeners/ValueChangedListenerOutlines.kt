package efs.workflow.listeners

import app.efs.binding.ResourceSelectWidget
import ru.melrano.mobile.core.efs.workflow2.widgets.resource.beans.EfsResource
import workflow.widget.resource.ResourceWidgetView

// Moved unchanged out of ValueChangedListener (efs/workflow/listeners/ValueChangedListener.kt): the
// branches of its when whose constructing call sites (DateWidgetView2, ResourceWidgetView) wait
// outside the build. They go back into that when when their callers join the build.
// Case 1 (the read-only date's description, DateWidgetView2) is back (session 25): the holder
// shows the description as its subtitle, setSubtitleText, the name that bindText stands for.
internal class ValueChangedListenerOutlines {
    fun onChanged(oldValue: Any?, newValue: Any?) {
        when (type) {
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
