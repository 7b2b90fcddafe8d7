package inv.workflow.widgets.impl.reflector

import ru.melrano.mobile.core.efs.workflow2.processor.Reflector
import ru.melrano.mobile.core.efs.workflow2.processor.ReflectorBuilder
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflectorFactory
import androidx.activity.s_2

public class TempReflectorFactory : WorkflowReflectorFactory {

    /**
     * Binders are keyed by presenter class and view holder creators by view class, so each key
     * maps to one entry.
     */
    private fun ReflectorBuilder.registerText() {
        // The text widgets' registrations wait in wip (TempReflectorFactoryOutlines) until their
        // binder and holders (widget.input, app.widget.field) compile.
    }

    override fun createWorkflowReflector(): WorkflowReflector {
        // Each call builds a new reflector, running registerText again.
        return Reflector { registerText() }
    }

}
