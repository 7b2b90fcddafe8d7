/*
 * Renders one upcoming payout as a DesignCardA4 card. The icon comes from the payout logo, or from
 * a letter avatar when there is none. The title joins the payout type and asset name, followed by
 * the per-unit sum and the date. The image load started in bind2 is kept in imageDisposable and
 * cancelled in onViewRecycled, so those two calls share that field.
 */
package inv.feature.portfolio.payouts.presentation.cell

import android.view.View
import ui.avatar2.LetterAvatarDrawable
import coil.ImageLoader
import coil.request.Disposable
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import app.cells.BindableItem
import celltools.CardImageListener
import celltools.PayoutItemClickListener
import databinding.PortfolioUpcomingPayoutItemBinding
import inv.feature.portfolio.payouts.presentation.model.UpcomingPayoutVO
import ru.pellalor.nova.components.cards.DesignCardA4
import ru.melrano.investor.R

internal class UpcomingPayoutItemCell(
    val payout: UpcomingPayoutVO,
    val onPayoutClick: (position: Int) -> Unit
) : BindableItem<PortfolioUpcomingPayoutItemBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.portfolio_upcoming_payout_item

    override fun createBinding(view: View): PortfolioUpcomingPayoutItemBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return PortfolioUpcomingPayoutItemBinding.bind(view as DesignCardA4)
    }

    /**
     * Holds only the latest load and stays null while no logo has been requested.
     */
    private var imageDisposable: Disposable? = null

    override fun onViewRecycled(vb: PortfolioUpcomingPayoutItemBinding) {
        // Cancelling keeps a late logo from landing on a card that has been reused for another
        // payout.
        imageDisposable?.dispose()
    }

    override fun bind2(vb: PortfolioUpcomingPayoutItemBinding, position: Int) = with(vb) {
        with(card) {
            val logo = payout.logo
            // With no logo, the letter avatar of the asset name is the icon.
            // Otherwise the logo is loaded into the card through CardImageListener.
            if (logo == null) {
                setIcon(LetterAvatarDrawable(context, payout.assetName))
            } else {
                val builder = ImageRequest.Builder(context)
                builder.transformations(CircleCropTransformation())
                builder.data(logo)
                builder.target(CardImageListener(this))
                // The letter avatar shows while loading and again if the load fails, so the card
                // is not left without an icon.
                builder.placeholder(LetterAvatarDrawable(context, payout.assetName))
                builder.error(LetterAvatarDrawable(context, payout.assetName))
                val request = builder.build()
                // A new ImageLoader is built on each bind; the returned Disposable is what lets
                // the load be cancelled.
                imageDisposable = ImageLoader.Builder(context).build().enqueue(request)
            }
            setTopTextComposition(DesignCardA4.CardA4TopTextComposition.ONLY_TITLE)
            // The title is the type title, the dot separator and the asset name, joined by single
            // spaces.
            setTopTitleText(
                "${context.getString(payout.type.title)} ${context.getString(R.string.dot_text)} ${payout.assetName}"
            )
            setBottomTitleText(context.getString(R.string.portfolio_upcoming_payout_sum_per_each, payout.sumPerEach))
            // Only dividends wrap the date in the after-date string; other types show payoutDate
            // unchanged.
            setBottomSubtitleText(
                if (payout.type == UpcomingPayoutVO.Type.DIVIDEND) {
                    context.getString(R.string.portfolio_upcoming_payout_after_date, payout.payoutDate)
                } else {
                    payout.payoutDate
                }
            )
            setOnClickListener(PayoutItemClickListener(this@UpcomingPayoutItemCell, position))
        }
    }
}
