package inv.workflow.widgets.impl.reflector

import androidx.activity.s_2
import app.widget.field.SuggestTextFieldView
import field.widget.ReadonlyTextFieldViewHolder
import widget.input.InputWidgetPresenter
import widget.input.InputWidgetView
import widget.input.TextInputWidgetView
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.ViewHolderCreator
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.viewholder.WidgetViewHolder
import ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.text.TextFieldViewBinder
import ru.melrano.mobile.core.efs.workflow2.processor.ReflectorBuilder

/**
 * Moved unchanged out of TempReflectorFactory.registerText (inv/workflow/widgets/impl/reflector/
 * TempReflectorFactory.kt): the text widgets' binder and view holders, whose classes (widget.input,
 * app.widget.field, the text field binder) still wait outside the build. They go back into
 * registerText when those join the build.
 */
internal fun ReflectorBuilder.registerTextOutlines() {
        viewBinders.put(InputWidgetPresenter::class.java, TextFieldViewBinder(s_2()))

        // InputWidgetView and TextInputWidgetView are separate keys: the first gets a read-only
        // holder, the second a suggest field.
        viewHolders.put(InputWidgetView::class.java, object : ViewHolderCreator<InputWidgetView> {
            override fun createViewHolder(): WidgetViewHolder<InputWidgetView> {
                return ReadonlyTextFieldViewHolder()
            }

            // This class must match the type createViewHolder returns.
            override fun getViewHolderClass(): Class<ReadonlyTextFieldViewHolder> {
                return ReadonlyTextFieldViewHolder::class.java
            }
        })

        viewHolders.put(TextInputWidgetView::class.java, object : ViewHolderCreator<TextInputWidgetView> {
            override fun createViewHolder(): WidgetViewHolder<TextInputWidgetView> {
                return SuggestTextFieldView()
            }

            override fun getViewHolderClass(): Class<SuggestTextFieldView> {
                return SuggestTextFieldView::class.java
            }
        })
}
