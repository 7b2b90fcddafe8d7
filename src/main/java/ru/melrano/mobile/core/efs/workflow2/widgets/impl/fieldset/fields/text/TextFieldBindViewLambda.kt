/*
 * Picks the input view for a text field: true gives a markdown-rendering InputWidgetView, and
 * false gives a TextInputWidgetView bound to the owner's view model.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.fieldset.fields.text

import markdown.parser.SpannableMarkdownRenderer
import widget.input.InputWidgetView
import widget.input.TextInputWidgetView

internal class TextFieldBindViewLambda(private val owner: TextFieldViewBinder) : Function1<Boolean, Any> {

    override fun invoke(p1: Boolean): Any {
        return if (p1) {
            InputWidgetView(SpannableMarkdownRenderer())
        } else {
            TextInputWidgetView(owner.viewModel)
        }
    }
}
