/*
 * Shows a temporary alert card filled from a PopupAlertConfig. The init block inflates the layout
 * and binds three text views, and it fails at once if any of them is missing. bindData cancels any
 * pending fade and picks a color set from popupTheme. It then fills the Markdown message, the
 * action text, and the title with its icon, shows the card, and may schedule a fade-out that hides
 * it. The listener from setActionOnClickListener handles both clicks on the bound title view and
 * the "customAction" link inside the message.
 */
package inv.design.view.alert

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.TextView
import app.binding.views.LogoTitleCardBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import app.text.links.LinkTextRenderer
import app.clicks.DateParser
import ru.melrano.investor.R
import app.resource2.PopupAlertConfig
import androidx.viewbinding.ViewBindings
import io.noties.markwon.Markwon
import views.ViewFinder

class PopupAlertView @JvmOverloads constructor(
  context: Context, 
  attrs: AttributeSet? = null, 
  defStyleAttr: Int = 0
) : MaterialCardView(
  context, 
  attrs, 
  defStyleAttr
) {
  private val viewBinding: LogoTitleCardBinding
  private var actionListener: (() -> Unit)? = null
  @JvmField
  var hideAnimator: ViewPropertyAnimator? = null

  init {
    LayoutInflater.from(context).inflate(R.layout.dsgn_card_popup, this)
    viewBinding = run {
      // Binds the inflated views and reports the first one that is missing
      var missingId = R.id.action_message
      val actionMessage = ViewBindings.findChildViewById(this, R.id.action_message) as TextView?
      if (actionMessage != null) {
        missingId = R.id.text_message
        val textMessage = ViewBindings.findChildViewById(this, R.id.text_message) as TextView?
        if (textMessage != null) {
          missingId = R.id.text_title
          val textTitle = ViewBindings.findChildViewById(this, R.id.text_title) as TextView?
          if (textTitle != null) {
            return@run LogoTitleCardBinding(0, this, actionMessage, textMessage, textTitle)
          }
        }
      }
      val resourceName = resources.getResourceName(missingId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    }
  }

  fun bindData(config: PopupAlertConfig) {
    // Cancelling an earlier fade stops its end action from hiding the card while it is being
    // reused for new data.
    hideAnimator?.cancel()
    hideAnimator = null
    setTag(config.tag)

    // popupTheme values 1 to 4 each pick a color set; any other value, such as 0, falls back to
    // the same defaults as 1.
    val theme = when (config.popupTheme) {
      1 -> DateParser.DEFAULT_ALERT_COLORS
      2 -> DateParser.ALERT_COLORS_TYPE_2
      3 -> DateParser.ALERT_COLORS_TYPE_3
      4 -> DateParser.ALERT_COLORS_TYPE_4
      else -> DateParser.DEFAULT_ALERT_COLORS
    }
    
    setCardBackgroundColor(theme.backgroundColor.resolve(context))
    shapeAppearanceModel = shapeAppearanceModel.withCornerSize(context.resources.getDimension(R.dimen.ds_corner_radius_xl))

    val message = config.message
    if (message != null) {
      val contentView = viewBinding.contentView as TextView
      val markdown = message.resolve(context)
      // The link plugin catches "customAction": it cancels any fade, hides the card at once and
      // runs the stored listener, which stays null until setActionOnClickListener is called.
      Markwon.builder(contentView.context).let { builder ->
        builder.usePlugin(LinkTextRenderer(contentView.context) { link ->
          if (link == "customAction") {
            hideAnimator?.cancel()
            hideAnimator = null
            visibility = View.GONE
            actionListener?.invoke()
          }
        })
        builder.build().setMarkdown(contentView, markdown)
      }
      contentView.setTextColor(theme.messageColor.resolve(context))
      contentView.visibility = View.VISIBLE
    } else {
      viewBinding.contentView.visibility = View.GONE
    }

    val actionMessage = config.actionMessage
    if (actionMessage != null) {
      (viewBinding.titleView as TextView).text = actionMessage.resolve(context)
      viewBinding.titleView.visibility = View.VISIBLE
    } else {
      viewBinding.titleView.visibility = View.GONE
    }

    (viewBinding.logoView as TextView).text = config.title.resolve(context)
    (viewBinding.logoView as TextView).setTextColor(theme.titleColor.resolve(context))
    (viewBinding.logoView as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(
      config.icon.resolve(context).mutate().apply {
        setTint(theme.iconTintColor.resolve(context))
      },
      null, null, null
    )

    // A previous fade may have left alpha at 0, so it is reset before showing.
    alpha = 1.0f
    visibility = View.VISIBLE

    // Only short and long durations schedule a fade; for example, LENGTH_LONG waits 2750 ms and
    // then fades for 300 ms, so the card is gone after about 3050 ms. Any other value leaves the
    // card shown.
    when (config.duration) {
      Snackbar.LENGTH_SHORT, Snackbar.LENGTH_LONG -> {
        hideAnimator = animate()
          .setStartDelay(
            when (config.duration) {
              Snackbar.LENGTH_SHORT -> 1500
              Snackbar.LENGTH_LONG -> 2750
              else -> throw IllegalStateException()
            }
          )
          .alpha(0f)
          .withEndAction { visibility = View.GONE }
          .setDuration(300)
      }
    }
  }

  /**
   * The same listener is stored for the message link and set on the title view, so replacing it
   * changes both.
   */
  fun setActionOnClickListener(listener: () -> Unit) {
    actionListener = listener
    viewBinding.titleView.setOnClickListener { listener() }
  }
}
