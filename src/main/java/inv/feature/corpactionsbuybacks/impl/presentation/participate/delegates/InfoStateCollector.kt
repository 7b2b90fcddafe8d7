/*
 * Renders the participation info block from a nullable view state. A null state leaves the views
 * untouched. Otherwise the state fills three property cells (amount, commission and date) and a
 * fixed notice caption. When isEmptyCount is set, the rows become INVISIBLE rather than GONE, so
 * they keep their space and the block keeps its height. Their contents are still bound. Texts are
 * resolved against fragment.resources, which needs the fragment attached to a context.
 */
package inv.feature.corpactionsbuybacks.impl.presentation.participate.delegates

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import inv.design.components.cell.DesignPropertyCell
import kotlinx.coroutines.flow.FlowCollector
import participate.state.ParticipateInfoViewState
import ru.melrano.investor.R

/**
 * @suppress
 */
class InfoStateCollector(
    private val delegate: InfoDelegate,
    private val fragment: Fragment,
) : FlowCollector<ParticipateInfoViewState?>
{
    override suspend fun emit(value: ParticipateInfoViewState?)
    {
        // A null state is skipped entirely, so previously bound texts and visibilities stay on
        // screen.
        if (value != null)
        {
            with(delegate.binding)
            {
                // INVISIBLE keeps each view's layout space; for example, an empty count hides the
                // icon without collapsing its row.
                iconView.visibility = if (!value.isEmptyCount) View.VISIBLE else View.INVISIBLE
                bodyGroup.visibility = if (!value.isEmptyCount) View.VISIBLE else View.INVISIBLE
                trailingView.visibility = if (!value.isEmptyCount) View.VISIBLE else View.INVISIBLE
                actionView.visibility = if (!value.isEmptyCount) View.VISIBLE else View.INVISIBLE
                bodyGroup.visibility = if (!value.isEmptyCount) View.VISIBLE else View.INVISIBLE
                titleText.visibility = if (!value.isEmptyCount) View.VISIBLE else View.INVISIBLE
                footerView.visibility = if (!value.isEmptyCount) View.VISIBLE else View.INVISIBLE

                (bodyGroup as DesignPropertyCell).run {
                    // bodyGroup, trailingView and actionView are cast to DesignPropertyCell and
                    // titleText to TextView, so a view of another type throws ClassCastException.
                    // marginVertical receives the dimension resource id itself.
                    marginVertical = R.dimen.ds_margin_xsmall
                    val byQuantity = value.amount
                    textWithHint = byQuantity.title.resolve(fragment.resources).toString()
                    // The amount row uses the larger Title1 style, while the commission and date
                    // rows use the secondary caption style.
                    textWithHintAppearance = R.style.TextAppearance_DS_Title1
                    propertyAppearance = R.style.TextAppearance_DS_Title1
                    // Tooltip properties are set only when a hint exists; with no hint, whatever
                    // the cell already had is left as is.
                    when (val hint = byQuantity.hint)
                    {
                        null -> Unit
                        else ->
                        {
                            iconFixedSize = true
                            tooltipData = hint.resolve(fragment.resources)
                        }
                    }
                    propertyText = byQuantity.value.resolve(fragment.resources).toString()
                    dividerVisible = false
                }

                (trailingView as DesignPropertyCell).run {
                    marginVertical = R.dimen.ds_margin_xxxsmall
                    val byTax = value.commission
                    textWithHint = byTax.title.resolve(fragment.resources).toString()
                    textWithHintAppearance = R.style.TextAppearance_DS_Caption_Secondary
                    propertyAppearance = R.style.TextAppearance_DS_Caption_Secondary
                    // Unlike the amount and date rows, the commission value is assigned without
                    // resolve, while its title and hint are still resolved.
                    propertyText = byTax.value
                    dividerVisible = false
                    when (val hint = byTax.hint)
                    {
                        null -> Unit
                        else ->
                        {
                            iconFixedSize = true
                            tooltipData = hint.resolve(fragment.resources)
                        }
                    }
                }

                (actionView as DesignPropertyCell).run {
                    // The date row sets no tooltip properties.
                    marginVertical = R.dimen.ds_margin_xxxsmall
                    val byDate = value.date
                    textWithHint = byDate.title.resolve(fragment.resources).toString()
                    textWithHintAppearance = R.style.TextAppearance_DS_Caption_Secondary
                    propertyAppearance = R.style.TextAppearance_DS_Caption_Secondary
                    propertyText = byDate.value.resolve(fragment.resources).toString()
                    dividerVisible = false
                }

                (titleText as TextView).run {
                    // The notice text is a fixed string resource that does not depend on the
                    // state, and setting background to null removes the view's background
                    // drawable.
                    setText(R.string.corp_action_participate_notice)
                    setTextAppearance(R.style.TextAppearance_DS_Caption_Secondary)
                    background = null
                }
            }
        }
    }
}
