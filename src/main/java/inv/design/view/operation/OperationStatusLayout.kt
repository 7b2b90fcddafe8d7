/*
 * A status card for a finished operation, built from a fixed inflated layout and driven by setter
 * calls. The constructor inflates the layout into this view, looks up every child by id and packs
 * them into a binding, so a missing id fails at construction instead of on first use. Most setters
 * both fill and reveal their view and never hide it again, so the card starts from the layout's
 * own visibility and grows as setters are called. Logos load through Coil asynchronously, and a
 * static helper fills the subtitle row and recomputes its separator dot.
 */
package inv.design.view.operation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import ui.avatar2.LetterAvatarDrawable
import app.binding.views.OperationStatusBinding
import ui.click.DefaultClickListener
import ui.click.HelpClickListener
import ui.click.ModeClickListener
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import ru.melrano.investor.R

/**
 * Passes DEFAULT_FLAG (0) as the default style attribute, so no theme style attribute is applied
 * beyond what attrs supplies.
 */
class OperationStatusLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs, DEFAULT_FLAG) {
    val binding: OperationStatusBinding

    init {
        // Inflating with this as root attaches the layout's children directly to this view, which
        // the id lookups below depend on.
        LayoutInflater.from(context).inflate(R.layout.operation_status_layout, this)
        val badge = requireView<ImageView>(R.id.badge)
        val bottomGradient = requireView<View>(R.id.bottomGradient)
        val bottomViewContainer = requireView<LinearLayoutCompat>(R.id.bottomViewContainer)
        val cvOperationContent = requireView<CardView>(R.id.cvOperationContent)
        val cvOperationInfoMsgBg = requireView<CardView>(R.id.cvOperationInfoMsgBg)
        val dottedLine = requireView<View>(R.id.dottedLine)
        // The result is discarded; the call is made only so construction fails if this view is
        // missing.
        requireView<View>(R.id.grayLine)

        val infoMsgContainer = requireView<ConstraintLayout>(R.id.infoMsgContainer)
        val ivClose = requireView<ImageView>(R.id.ivClose)
        val ivFailBg = requireView<ImageView>(R.id.ivFailBg)
        val ivInfoMsgIcon = requireView<ImageView>(R.id.ivInfoMsgIcon)
        val ivLogo = requireView<ImageView>(R.id.ivLogo)
        val ivSuccessBg = requireView<ImageView>(R.id.ivSuccessBg)
        val layout = requireView<MotionLayout>(R.id.layout)
        val linerContent1 = requireView<ConstraintLayout>(R.id.linerContent1)
        val linerContent2 = requireView<ConstraintLayout>(R.id.linerContent2)
        // Presence checks only, as with grayLine above.
        requireView<LinearLayout>(R.id.llCardContent)
        requireView<CardView>(R.id.logoCard)

        val scrollContainer = requireView<NestedScrollView>(R.id.scrollContainer)
        val subtitleContainer = requireView<LinearLayout>(R.id.subtitleContainer)
        val tvBottomSubtitle1 = requireView<TextView>(R.id.tvBottomSubtitle1)
        val tvBottomSubtitle2 = requireView<TextView>(R.id.tvBottomSubtitle2)
        val tvBottomTitle1 = requireView<TextView>(R.id.tvBottomTitle1)
        val tvBottomTitle2 = requireView<TextView>(R.id.tvBottomTitle2)
        val tvContinue = requireView<TextView>(R.id.tvContinue)
        val tvError = requireView<TextView>(R.id.tvError)
        val tvErrorButton = requireView<TextView>(R.id.tvErrorButton)
        val tvInfoMsg = requireView<TextView>(R.id.tvInfoMsg)
        val tvLineBottomSubtitle1 = requireView<TextView>(R.id.tvLineBottomSubtitle1)
        val tvLineBottomSubtitle2 = requireView<TextView>(R.id.tvLineBottomSubtitle2)
        val tvLineBottomTitle1 = requireView<TextView>(R.id.tvLineBottomTitle1)
        val tvLineBottomTitle2 = requireView<TextView>(R.id.tvLineBottomTitle2)
        val tvOperationStatus = requireView<TextView>(R.id.tvOperationStatus)
        val tvOperationStatusCollapsed = requireView<AppCompatTextView>(R.id.tvOperationStatusCollapsed)
        val tvSubtitleDot = requireView<TextView>(R.id.tvSubtitleDot)
        val tvSubtitleLeft = requireView<TextView>(R.id.tvSubtitleLeft)
        val tvSubtitleRight = requireView<TextView>(R.id.tvSubtitleRight)
        val tvTitle = requireView<TextView>(R.id.tvTitle)
        val tvTotal = requireView<TextView>(R.id.tvTotal)
        val tvTotalAccount = requireView<TextView>(R.id.tvTotalAccount)

        // Arguments are positional, so their order must follow OperationStatusBinding's
        // constructor parameter order exactly.
        binding = OperationStatusBinding(
            this, badge, bottomGradient, bottomViewContainer, cvOperationContent,
            cvOperationInfoMsgBg, dottedLine, infoMsgContainer, ivClose, ivFailBg,
            ivInfoMsgIcon, ivLogo, ivSuccessBg, layout, linerContent1,
            linerContent2, scrollContainer, subtitleContainer, tvBottomSubtitle1,
            tvBottomSubtitle2, tvBottomTitle1, tvBottomTitle2, tvContinue, tvError,
            tvErrorButton, tvInfoMsg, tvLineBottomSubtitle1, tvLineBottomSubtitle2, tvLineBottomTitle1,
            tvLineBottomTitle2, tvOperationStatus, tvOperationStatusCollapsed, tvSubtitleDot, tvSubtitleLeft,
            tvSubtitleRight, tvTitle, tvTotal, tvTotalAccount
        )
        // The MotionLayout no longer handles touch-driven transitions itself, so its state changes
        // only when code triggers them.
        layout.isInteractionEnabled = false
    }

    /** The rows a trade completion adds: amount, failure text and tech collection block. */
    val contentBinding = OperationStatusContent(this)

    /** Shows the tech collection block once a list has been put into it. */
    fun showQualeNo() {
        // Visibility follows the container's child count, so with zero children the block stays
        // hidden even after this call.
        contentBinding.qualeNoBlock.isVisible = contentBinding.qualeNoContainer.childCount > 0
    }

    // Fails with the resource name of the first view missing from the inflated layout.
    private fun <T : View> requireView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Reveals and fills the first bottom subtitle; it does not touch the dotted line, unlike the
     * second-column setters.
     */
    fun setBottomSubtitle1(value: String) {
        binding.tvBottomSubtitle1.isVisible = true
        binding.tvBottomSubtitle1.text = value
    }

    /**
     * Any second-column value also reveals the dotted line, which none of these setters hide
     * again.
     */
    fun setBottomSubtitle2(value: String) {
        binding.dottedLine.isVisible = true
        binding.tvBottomSubtitle2.isVisible = true
        binding.tvBottomSubtitle2.text = value
    }

    fun setBottomTitle1(value: String) {
        binding.tvBottomTitle1.isVisible = true
        binding.tvBottomTitle1.text = value
    }

    fun setBottomTitle2(value: String) {
        binding.dottedLine.isVisible = true
        binding.tvBottomTitle2.isVisible = true
        binding.tvBottomTitle2.text = value
    }

    /**
     * Showing the close icon is tied to giving it a listener, so it stays hidden unless this is
     * called.
     */
    fun setCloseButtonListener(listener: () -> Unit) {
        binding.ivClose.isVisible = true
        binding.ivClose.setOnClickListener(DefaultClickListener(0, listener))
    }

    /**
     * Continue and error buttons get different listener wrappers than the close icon, each built
     * with 0 and the given lambda.
     */
    fun setContinueButtonListener(listener: () -> Unit) {
        binding.tvContinue.isVisible = true
        binding.tvContinue.setOnClickListener(ModeClickListener(0, listener))
    }

    fun setContinueButtonText(value: String) {
        binding.tvContinue.isVisible = true
        binding.tvContinue.text = value
    }

    fun setErrorButtonListener(listener: () -> Unit) {
        binding.tvErrorButton.isVisible = true
        binding.tvErrorButton.setOnClickListener(HelpClickListener(0, listener))
    }

    fun setErrorText(value: String) {
        binding.tvError.isVisible = true
        binding.tvError.text = value
    }

    /**
     * Loads a drawable resource id into the info icon as a circle-cropped image; enqueue returns
     * at once and the image arrives later.
     */
    fun setInfoLogo(value: Int) {
        binding.ivInfoMsgIcon.isVisible = true
        val view = binding.ivInfoMsgIcon
        val imageLoader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(value)
            .target(view)
            .transformations(CircleCropTransformation())
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Raises the content card's elevation and shows the info background and container; the click
     * action is set separately through setInfoOnClickListener.
     */
    fun setInfoMsg(value: String) {
        val bg = binding.cvOperationContent
        bg.cardElevation = bg.resources.getDimension(R.dimen.ds_elevation_medium_large)

        val container = binding.cvOperationInfoMsgBg
        container.isVisible = true

        binding.infoMsgContainer.isVisible = true
        binding.tvInfoMsg.text = value
    }

    fun setInfoOnClickListener(listener: View.OnClickListener) {
        binding.infoMsgContainer.setOnClickListener(listener)
    }

    /**
     * Unlike setInfoLogo, this does not change the logo view's visibility.
     */
    fun setLogo(value: Int) {
        val view = binding.ivLogo
        val imageLoader = Coil.imageLoader(view.context)
        val request = ImageRequest.Builder(view.context)
            .data(value)
            .target(view)
            .transformations(CircleCropTransformation())
            .build()
        imageLoader.enqueue(request)
    }

    /**
     * Sets the badge synchronously, bypassing the image loader used for the logo.
     */
    fun setLogoBadge(value: Int) {
        binding.badge.setImageResource(value)
    }

    /**
     * Writes the same text to the expanded and collapsed views so both MotionLayout states read
     * alike; only the expanded view is made visible here.
     */
    fun setOperationStatus(value: String) {
        binding.tvOperationStatus.isVisible = true
        binding.tvOperationStatus.text = value
        binding.tvOperationStatusCollapsed.text = value
    }

    /**
     * Exactly one of the two backgrounds is visible after this call, e.g. false shows the fail
     * background and hides the success one.
     */
    fun setState(isSuccess: Boolean) {
        binding.ivSuccessBg.isVisible = isSuccess
        binding.ivFailBg.isVisible = !isSuccess
    }

    fun setTitle(value: String) {
        binding.tvTitle.text = value
    }

    fun setTotal(value: String) {
        binding.tvTotal.isVisible = true
        binding.tvTotal.text = value
    }

    fun setTotalAccount(value: String) {
        binding.tvTotalAccount.isVisible = true
        binding.tvTotalAccount.text = value
    }

    /**
     * The letter avatar serves as both placeholder and error drawable, so the letter shows while
     * the url loads and stays if loading fails.
     */
    fun loadLogoUrl(url: String, letter: String) {
        val view = binding.ivLogo
        val imageLoader = Coil.imageLoader(view.context)
        val builder = ImageRequest.Builder(view.context)
            .data(url)
            .target(view)
            .transformations(CircleCropTransformation())
        val avatar = LetterAvatarDrawable(context, letter)
        builder.placeholder(avatar)
        builder.error(avatar)
        imageLoader.enqueue(builder.build())
    }

    /**
     * The dot appears only when both sides hold non-blank text, e.g. left "Done" and right ""
     * leaves it hidden. Call it again after changing either side.
     */
    fun updateDividerVisibility() {
        val dot = binding.tvSubtitleDot
        val hasRightText = !binding.tvSubtitleRight.text.isNullOrBlank()
        val hasLeftText = !binding.tvSubtitleLeft.text.isNullOrBlank()
        dot.isVisible = hasRightText && hasLeftText
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun setStatusMessage(statusLayout: OperationStatusLayout, msg: String) {
            statusLayout.binding.subtitleContainer.isVisible = true
            statusLayout.binding.tvSubtitleLeft.apply {
                text = msg
                // Clearing contentDescription lets accessibility services read the text itself.
                contentDescription = null
            }
            // Recomputed after setting the left text so the dot reflects the new message.
            statusLayout.updateDividerVisibility()
        }
    }
}
