package ru.melrano.mobile.core.efs.workflow2.widgets.impl

import app.widget.binding.NoopWidgetViewBinder
import app.widget.binding.ResourceTextProvider
import app.widget.fieldset.FieldSetBinder
import app.widget.talkback.TalkbackCreator
import footer.FooterPresenter
import mapping.ModelMapperImpl
import ru.melrano.mobile.core.efs.workflow2.processor.Reflector
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflector
import ru.melrano.mobile.core.efs.workflow2.processor.WorkflowReflectorFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.cell.utils.TextFieldTalkBackUtilsImpl
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.factory.fieldset.FieldSetTextWidgetPresenterFactoryImpl
import sheet.SelectBottomSheetFactoryImpl
import workflow.view.AnchorViewProvider

/**
 * The widgets that moved to the workflow engine's own registry. Every widget list ends with a
 * [FooterPresenter], whose view is an empty spacer (NoopWidgetView; the base registry,
 * WidgetRegistry, creates its holder). The field set ("CoreFieldSet", also the type the widget
 * processor falls back to for a widget whose type has no binder) gets a title presenter and one
 * presenter per field whose type has a field factory; nothing hands in base or extra factories.
 */
class MigrationWidgetsReflectorFactory(
    /** The text provider, under the name that the Java binders read (TextFieldCellFieldBinder). */
    @JvmField val dependencies: ResourceTextProvider,
    /** The snackbar anchor, under the name that ReflectorViewBinder reads. */
    @JvmField val workflowApi: AnchorViewProvider,
    private val talkbackCreator: TalkbackCreator,
) : WorkflowReflectorFactory {

    override fun createWorkflowReflector(): WorkflowReflector = Reflector {
        viewBinders[FooterPresenter::class.java] = NoopWidgetViewBinder<FooterPresenter>()
        widgetPresenters["CoreFieldSet"] = FieldSetBinder(
            FieldSetTextWidgetPresenterFactoryImpl(
                emptyMap<String, Any>(),
                emptyMap<String, Any>(),
                dependencies,
                ModelMapperImpl(),
                SelectBottomSheetFactoryImpl(),
                TextFieldTalkBackUtilsImpl(dependencies),
            )
        )
    }
}
