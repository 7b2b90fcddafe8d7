/*
 * A ConstraintLayout card that inflates its layout into itself, binds the amount, barrier, change,
 * description, logo and title views, and exposes properties and setters that pass straight through
 * to those views. The binding initializer runs before the init block because it is declared first,
 * so the children already exist when the background is set. Callers then set text, text appearance
 * and visibility per view, and can read the logo's inner image views through difficultyBadge and
 * logo.
 */
package inv.design.view.card

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import inv.design.view.InstrumentChangeView
import inv.design.view.InstrumentLogoView
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import binding.InstrumentCardBinding

class InstrumentCardView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    // Inflates the layout and binds its child views, failing on the first missing one.
    private val binding: DsgnTickerCardViewBinding = run {
        LayoutInflater.from(context).inflate(R.layout.dsgn_ticker_card_view, this)
        // id always holds the ID of the lookup in progress, so the exception below names the exact
        // child that was not found.
        var id = R.id.amount
        val amount = ViewBindings.findChildViewById(this, R.id.amount) as TextView?
        if (amount != null) {
            id = R.id.barrier_view
            val barrier = ViewBindings.findChildViewById(this, R.id.barrier_view) as Barrier?
            if (barrier != null) {
                id = R.id.changeView
                val changeView = ViewBindings.findChildViewById(this, R.id.changeView) as InstrumentChangeView?
                if (changeView != null) {
                    id = R.id.desc
                    val desc = ViewBindings.findChildViewById(this, R.id.desc) as TextView?
                    if (desc != null) {
                        id = R.id.logo
                        val logo = ViewBindings.findChildViewById(this, R.id.logo) as InstrumentLogoView?
                        if (logo != null) {
                            id = R.id.title
                            val title = ViewBindings.findChildViewById(this, R.id.title) as TextView?
                            if (title != null) {
                                return@run DsgnTickerCardViewBinding(this, amount, barrier, changeView, desc, logo, title)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; lookups stop at the first missing view, so
        // later IDs are never checked.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /** The card's bound views, as the instrument card holder reads its change view. */
    val cardBinding: DsgnTickerCardViewBinding get() = binding

    /**
     * Reads and writes the amount view's text directly; nothing is cached on the card.
     */
    var amountText: CharSequence?
        get() = binding.amount.text
        set(value) {
            binding.amount.text = value
        }

    fun setAmountTextAppearance(@StyleRes value: Int) {
        binding.amount.setTextAppearance(value)
    }

    fun setAmountVisible(value: Boolean) {
        binding.amount.isVisible = value
    }

    fun setChangeVisible(value: Boolean) {
        binding.changeView.isVisible = value
    }

    /**
     * The badge visibility is handled by the logo view itself, not by toggling an image view here.
     */
    fun setDifficultyBadgeVisible(value: Boolean) {
        (binding.logo as InstrumentLogoView).setDifficultyBadgeVisible(value)
    }

    var descriptionText: CharSequence?
        get() = binding.desc.text
        set(value) {
            binding.desc.text = value
        }

    /**
     * Sets only the accessibility description of the description view; the visible text set
     * through descriptionText is left unchanged.
     */
    var descriptionContentText: CharSequence?
        get() = binding.desc.contentDescription
        set(value) {
            binding.desc.contentDescription = value
        }

    /**
     * Exposes the logo view's inner image views so callers can load images into them.
     */
    val difficultyBadge: ImageView
        get() = (binding.logo as InstrumentLogoView).difficultyBadge

    val logo: ImageView
        get() = (binding.logo as InstrumentLogoView).icon

    var titleText: CharSequence?
        get() = (binding.title as TextView).text
        set(value) {
            (binding.title as TextView).text = value
        }

    fun setTitleTextAppearance(@StyleRes value: Int) {
        (binding.title as TextView).setTextAppearance(value)
    }

    /**
     * Runs after the binding initializer, so the layout is already inflated; the fixed background
     * replaces any background from XML attributes.
     */
    init {
        setBackgroundResource(R.drawable.bg_card_secondary_3)
    }
}
