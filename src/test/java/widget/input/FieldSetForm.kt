package widget.input

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import app.widget.binding.ResourceTextProvider
import fieldset.FieldSetDataSetProvider
import injector.InjectorRegistry
import inv.workflow.widgets.impl.reflector.CompositeReflector
import inv.workflow.widgets.impl.reflector.TempReflectorFactory
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.models.data.Event
import ru.melrano.mobile.core.efs.workflow2.models.data.Field
import ru.melrano.mobile.core.efs.workflow2.models.data.Widget
import ru.melrano.mobile.core.efs.workflow2.models.data.WidgetData
import ru.melrano.mobile.core.efs.workflow2.models.data.submodels.output.References
import ru.melrano.mobile.core.efs.workflow2.processor.WidgetProcessor
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.scope.WidgetScope
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewbinder.WidgetViewBinder
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
import ru.melrano.mobile.core.efs.workflow2.processor.strategy.StrategyFactory
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.MigrationWidgetsReflectorFactory
import style.field.IconConfig
import style.field.IconNames
import style.field.IconProvider
import style.field.IllustrationProvider

/**
 * The workflow screen's field set as the form tests build it: the themed context, the reflectors of
 * the migrated and the temporary widgets, and the widget processor. Creating it registers the icon and
 * illustration providers that the field set's views take; a test holds one as `private val form = FieldSetForm()`.
 */
class FieldSetForm {

    val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
    val texts = ResourceTextProvider(context)

    private val reflector = CompositeReflector(
        reflectors = listOf(
            MigrationWidgetsReflectorFactory(texts, { it }, { it }).createWorkflowReflector(),
            TempReflectorFactory().createWorkflowReflector(),
        )
    )
    private val processor = WidgetProcessor("Default", StrategyFactory { null }, emptyList(), reflector)

    init {
        val icons = object : IconProvider {
            override fun getIcon(str: String?) = IconConfig.GONE
            override fun provideIcon(iconNames: IconNames?) = IconConfig.GONE
        }
        InjectorRegistry.injectors["Default"] = FieldSetDataSetProvider(icons, IllustrationProvider { null })
    }

    class Shown(
        val scope: WidgetScope,
        val presenter: WidgetPresenter,
        val view: WidgetView<WidgetViewHolder, WidgetPresenter>,
        val holder: WidgetViewHolder,
        val container: FrameLayout,
    )

    /** Builds the field set, with [references] if its field has a list and the field set's [events], and shows its one field in [container] the way the workflow screen does. */
    fun show(field: Field, container: FrameLayout = FrameLayout(context), references: References? = null, events: List<Event>? = null): Shown {
        val widget = Widget("CoreFieldSet", null, null, null, null, null, listOf(field), false, events)
        val built = processor.getWidgetPresenters(listOf(WidgetData(widget)))
        val presenter = built.second.single()
        references?.let { built.first.updateReferences(it) }
        @Suppress("UNCHECKED_CAST")
        val binder = reflector.getViewBinder(presenter.javaClass) as WidgetViewBinder<WidgetPresenter>
        @Suppress("UNCHECKED_CAST")
        val view = binder.bindView(presenter).blockingGet() as WidgetView<WidgetViewHolder, WidgetPresenter>
        val holder = processor.getViewHolder<WidgetViewHolder>(view.javaClass).createViewHolder()
        container.addView(holder.initView(LayoutInflater.from(context), container))
        view.setWidgetViewHolder(holder)
        view.onBind(presenter)
        return Shown(built.first, presenter, view, holder, container)
    }
}
