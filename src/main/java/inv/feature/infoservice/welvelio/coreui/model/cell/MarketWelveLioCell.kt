/*
 * Renders one market idea as a card. createBinding finds each required child view by id and builds
 * the binding. bind2 fills the card from the MarketWelveLioViewState: background, author and date
 * line, value, title, end date, instrument logo with badge, and a line with status, instrument
 * type and currency symbol. A click on the card passes the idea's dataViewState to onIdeaClick,
 * and isSameItem matches cells by that data state's id.
 */
package inv.feature.infoservice.welvelio.coreui.model.cell

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cells.BindableItem
import databinding.MarketInvestIdeaCellBinding
import android.graphics.drawable.ColorDrawable
import ui.common.ThemeAttrs
import app.welvelio.state.WelveLioListViewState
import app.welvelio.state.MarketWelveLioViewState
import inv.design.components.icons.DesignInstrumentLogoWithBadgeView
import java.util.Currency
import app.welvelio.labels.WelveLioTitles
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class MarketWelveLioCell(
    private val idea: MarketWelveLioViewState,
    private val onIdeaClick: (WelveLioListViewState) -> Unit,
) : BindableItem<MarketInvestIdeaCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.market_invest_idea_cell

    override fun createBinding(view: View): MarketInvestIdeaCellBinding {
        // Id of the child view being looked up, reported when it is missing
        var id = R.id.description
        // Lookups run in order and stop at the first missing view, so id still holds that view's
        // id when the code falls through to the throw below.
        val description = ViewBindings.findChildViewById(view, R.id.description) as TextView?
        if (description != null) {
            id = R.id.icon_bank
            val iconBank = ViewBindings.findChildViewById(view, R.id.icon_bank) as DesignInstrumentLogoWithBadgeView?
            if (iconBank != null) {
                id = R.id.idea_type
                val ideaType = ViewBindings.findChildViewById(view, R.id.idea_type) as TextView?
                if (ideaType != null) {
                    id = R.id.info
                    val info = ViewBindings.findChildViewById(view, R.id.info) as TextView?
                    if (info != null) {
                        id = R.id.percent_value
                        val percentValue = ViewBindings.findChildViewById(view, R.id.percent_value) as TextView?
                        if (percentValue != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById(view, R.id.title) as TextView?
                            if (title != null) {
                                // The root is cast to ConstraintLayout, so a layout with another
                                // root type ends in a ClassCastException here.
                                return MarketInvestIdeaCellBinding(
                                    view as ConstraintLayout,
                                    description,
                                    iconBank,
                                    ideaType,
                                    info,
                                    percentValue,
                                    title
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; for example, if info is absent, id is
        // R.id.info and its full resource name goes into the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        // The cast cannot fail, because the class check above already returned false for any other
        // class.
        other as MarketWelveLioCell

        // Only the id is compared, so a cell for the same idea with changed text still counts as
        // the same item.
        return idea.dataViewState.id == other.idea.dataViewState.id
    }

    override fun bind2(
        viewBinding: MarketInvestIdeaCellBinding,
        position: Int,
    ) = with(viewBinding) {
        // The background is a theme attribute (a drawable or, in the app's themes, a color).
        root.background = ThemeAttrs.resolveDrawable(idea.background, getContext2())
            ?: ColorDrawable(ThemeAttrs.resolveColor(idea.background, getContext2()))
        // setOnClickListener replaces the previous listener, so a recycled view reports the idea
        // bound to it last.
        root.setOnClickListener { onIdeaClick(idea.dataViewState) }

        viewBinding.info.text = getContext2().getString(
            R.string.invest_idea_format_info,
            idea.dataViewState.authorName,
            idea.dataViewState.date,
        )
        // A null value falls back to the short unknown-value string.
        viewBinding.percentValue.text = idea.dataViewState.value ?: getContext2().getString(R.string.unknown_value_short)
        viewBinding.title.text = idea.dataViewState.title
        viewBinding.description.text = getContext2().getString(R.string.before, idea.dataViewState.dateEnd)

        viewBinding.iconBank.loadLogo(
            idea.dataViewState.iconUrl,
            idea.dataViewState.instrumentName,
            true
        )
        viewBinding.iconBank.badgeType = (
            idea.dataViewState.badgeType
        )

        // Currency.getInstance reads currency.name as an ISO 4217 code and throws
        // IllegalArgumentException if it is not one; the symbol follows the default locale, so USD
        // may show as $ or US$.
        viewBinding.ideaType.text = viewBinding.ideaType.context.getString(R.string.invest_idea_format_type_and_currency_dot,
            viewBinding.ideaType.context.getString(WelveLioTitles.getStatusTitleRes(idea.dataViewState)),
            viewBinding.ideaType.context.getString(WelveLioTitles.getTypeTitleRes(idea.dataViewState.instrumentType)),
            Currency.getInstance(idea.dataViewState.currency.name).symbol
        )
    }
}
