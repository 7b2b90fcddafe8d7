package ru.melrano.mobile.core.efs.workflow2.widgets.impl

import app.widget.binding.NoopWidgetViewBinder
import app.widget.binding.ResourceTextProvider
import app.widget.talkback.TalkbackCreator
import footer.FooterPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.Reflector
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflectorFactory
import workflow.view.AnchorViewProvider

/**
 * The widgets that moved to the workflow engine's own registry. Every widget list ends with a
 * [FooterPresenter], whose view is an empty spacer (NoopWidgetView; the base registry,
 * WidgetRegistry, creates its holder).
 */
class MigrationWidgetsReflectorFactory(
    private val textProvider: ResourceTextProvider,
    private val anchorViewProvider: AnchorViewProvider,
    private val talkbackCreator: TalkbackCreator,
) : WorkflowReflectorFactory {

    override fun createWorkflowReflector(): WorkflowReflector = Reflector {
        viewBinders[FooterPresenter::class.java] = NoopWidgetViewBinder<FooterPresenter>()
    }
}
