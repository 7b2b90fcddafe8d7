/*
 * Builds one story cell: it inflates a layout into this FrameLayout and offers setters for the
 * image, texts, colors, padding and two buttons. The subtitle is rendered as Markdown, and its
 * links open in a browser. Unless the redesign flag is set, the subtitle's line limit follows the
 * title so that the two together fill nine lines. The flag is read inside setTitleText, so
 * setIsReDesignHelp must be called before it to take effect.
 */
package inv.feature.help.impl.presentation

import app.accessibility3.ContentDescriptionDelegate
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import inv.coreui.extensions.openInBrowser
import inv.feature.help.impl.databinding.HelpStoryScreenCellBinding
import androidx.core.view.ViewCompat
import app.text.links.LinkTextRenderer
import ru.melrano.investor.R
import app.clicks2.ClickListeners.setThrottledClickListener as setClickListener
import androidx.core.content.ContextCompat

class HelpStoryView(
  context: Context
) : FrameLayout(context, null, 0) {

  /**
   * Inflating with this as root attaches the layout to this view and returns it, and that view is
   * what gets bound.
   */
  internal val binding = HelpStoryScreenCellBinding.bind(
    LayoutInflater.from(context).inflate(R.layout.help_story_screen_cell, this)
  )
  private var reDesignHelp = false

  /**
   * The flag is still false during construction, so every new view starts with 2 title lines and 7
   * subtitle lines.
   */
  init {
    if (!reDesignHelp) {
      binding.titleText.maxLines = 2
      binding.subtitleText.maxLines = 7
    }
  }

  fun setBackgroundImage(imageRes: Int) {
    binding.backgroundImage.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
  }

  fun setTitleText(title: String) {
    binding.titleText.text = title
    if (!reDesignHelp) {
      applySubtitleMaxLines()
    }
  }

  /**
   * Needs the title's laid-out line count. If a layout already exists it is used at once;
   * otherwise a one-shot listener waits for the next layout pass. For example, a 3-line title
   * leaves 9 - 3 = 6 subtitle lines.
   */
  private fun applySubtitleMaxLines() {
    val title = binding.titleText
    if (title.layout != null) {
      binding.subtitleText.maxLines = 9 - title.lineCount
      return
    }
    title.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
      ) {
        // Removed first, so each registration sets the limit only once.
        v.removeOnLayoutChangeListener(this)
        binding.subtitleText.maxLines = 9 - title.lineCount
      }
    })
  }

  fun setSubtitleText(subtitle: String) = with(binding.subtitleText) {
    text = subtitle
    // A new Markwon instance is built on every call. setMarkdown then replaces the plain text set
    // just above.
    val builder = Markwon.builder(context)
    builder.usePlugin(CorePlugin.create())
    builder.usePlugin(LinkTextRenderer(context) { url -> context.openInBrowser(url) })
    val markwon = builder.build()
    markwon.setMarkdown(this, subtitle)
  }

  fun setRootBackgroundColor(@ColorRes color: Int) {
    binding.root.setBackgroundColor(ContextCompat.getColor(context, color))
  }

  fun setContentPaddings(padding: Rect) {
    binding.contentContainer.setPadding(padding.left, padding.top, padding.right, padding.bottom)
  }

  fun setActionButtonVisibility(isVisible: Boolean) {
    binding.actionButton.visibility = if (isVisible) View.VISIBLE else View.GONE
  }

  fun setActionButtonOnClickListener(action: (() -> Unit)) {
    binding.actionButton.setOnClickListener { action() }
  }

  fun setExitButtonVisibility(isVisible: Boolean) {
    binding.exitButton.visibility = if (isVisible) View.VISIBLE else View.GONE
    ViewCompat.setAccessibilityDelegate(binding.exitButton, ContentDescriptionDelegate(Button::class.java.name))
  }

  fun setExitButtonOnclickListener(action: (() -> Unit)) {
    // The exit button uses the imported setClickListener, while the action button uses the plain
    // setOnClickListener.
    setClickListener({ action() }, binding.exitButton)
  }

  fun setIsReDesignHelp(isReDesign: Boolean) {
    reDesignHelp = isReDesign
  }
}
