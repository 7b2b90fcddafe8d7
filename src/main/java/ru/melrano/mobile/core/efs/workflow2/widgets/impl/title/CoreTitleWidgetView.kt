/*
 * Binds a header widget from an EventFieldPresenter in four passes over the same view holder:
 * title, subtitle, title style with background, then the action control and its click handler. The
 * presenter passed in must be an EventFieldPresenter, or the cast fails. An icon from the
 * presenter selects an image button. Without an icon, a text button is shown when the event has a
 * title.
 */
package ru.melrano.mobile.core.efs.workflow2.widgets.impl.title

import android.graphics.Color
import android.view.View
import ui.common.ThemeAttrs
import java.util.Locale
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.pellalor.nova.core.view.click.ThrottlingListener
import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.EventWidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetPresenter
import ru.melrano.mobile.core.efs.workflow2.processor.presentation.WidgetView
import efs.widget.EventFieldPresenter
import efs.widget.HeaderBasicFieldViewHolder

internal class CoreTitleWidgetView : WidgetView<HeaderBasicFieldViewHolder, WidgetPresenter>() {

    override fun onBind(presenter: WidgetPresenter) {
        val titlePresenter = presenter as EventFieldPresenter

        with(getWidgetViewHolder<HeaderBasicFieldViewHolder>()) {
            val title = titlePresenter.retrieveTitle()

            with(headerField) {
                // A null or empty title hides the title row and sets empty text.
                titleVisibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
                titleText = title.orEmpty()
            }
        }

        with(getWidgetViewHolder<HeaderBasicFieldViewHolder>()) {
            val description = titlePresenter.retrieveDescription()

            headerField?.run {
                subtitleText = description
            }
        }

        with(getWidgetViewHolder<HeaderBasicFieldViewHolder>()) {
            val style = titlePresenter.retrieveStyle().let {
                // Lowercasing with Locale.ROOT makes the match case-insensitive without depending
                // on the device locale. A null or any other value gives DEFAULT.
                if (it?.lowercase(Locale.ROOT) == "subheader") {
                    DesignHeaderBasicField.TitleStyle.SUBHEADER
                } else {
                    DesignHeaderBasicField.TitleStyle.DEFAULT
                }
            }

            headerField?.run {
                titleStyle = style
                // Styles other than subheader set transparent explicitly, so no earlier subheader
                // tint stays on the field.
                setBackgroundColor(
                    when (style) {
                        DesignHeaderBasicField.TitleStyle.SUBHEADER -> {
                            ThemeAttrs.resolveColor(R.attr.ds_backgroundSecondary4, headerField.context)
                        }

                        else -> Color.TRANSPARENT
                    }
                )
            }
        }

        with(getWidgetViewHolder<HeaderBasicFieldViewHolder>()) {
            val action = titlePresenter.firstEvent
            val buttonName = action?.title
            val icon = titlePresenter.actionIcon

            // Reads firstEvent again at click time instead of using the captured action, stores it
            // as the event value, then fires it without validation. Nothing happens if it is null
            // by then.
            val listener: () -> Unit = {
                titlePresenter.firstEvent?.run {
                    titlePresenter.eventValue.update(this)
                    titlePresenter.doEvent(this, EventWidgetPresenter.EventType.WITHOUT_VALIDATION)
                }
            }

            // In the icon branch the text action button's visibility is left unchanged, and the
            // event title serves only as the content description.
            if (icon != null) {
                headerField?.run {
                    setImageButtonVisibility(View.VISIBLE)
                    setImageButtonIcon(icon.iconRes)
                    setActionButtonContentDescription(buttonName)
                }
            } else {
                headerField?.run {
                    setImageButtonVisibility(View.GONE)
                    setActionButtonVisibility(if (buttonName.isNullOrEmpty()) View.GONE else View.VISIBLE)
                    actionButtonText = buttonName
                }
            }

            // The same listener is attached whichever control is shown.
            headerField?.setButtonActionOnClickListener(ThrottlingListener { listener() })
        }
    }
}
