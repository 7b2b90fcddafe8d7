package inv.feature.infoservice.sollevel.impl.presentation.adapter

import android.view.View
import android.widget.TextView
import inv.feature.infoservice.investidea.coreui.view.DetailParameterView

// The parameter rows set the parameter view's texts and switches as properties; these read them
// from its views and write them through its setters.

internal var DetailParameterView.title: String
    get() = (binding.title as TextView).text.toString()
    set(value) = setTitle(value)

internal var DetailParameterView.subtitle: String
    get() = (binding.subtitle as TextView).text.toString()
    set(value) = setSubtitle(value)

internal var DetailParameterView.value: String
    get() = (binding.value as TextView).text.toString()
    set(value) = setValue(value)

/** Whether this is the list's last row, which draws no divider. */
internal var DetailParameterView.last: Boolean
    get() = binding.divider.visibility == View.GONE
    set(value) = setLast(value)

internal var DetailParameterView.subtitleVisibility: Boolean
    get() = binding.subtitle.visibility == View.VISIBLE
    set(value) = setSubtitleVisibility(value)

internal var DetailParameterView.iconHelpVisibility: Boolean
    get() = binding.iconHelp.visibility == View.VISIBLE
    set(value) = setIconHelpVisibility(value)

/** A click listener that hands the clicked view to [onClicks]. */
internal fun DispatchClickListener(onClicks: (View) -> Unit): View.OnClickListener = View.OnClickListener(onClicks)
