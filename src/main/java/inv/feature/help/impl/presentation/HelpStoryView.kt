package inv.feature.help.impl.presentation

import app.accessibility3.ContentDescriptionDelegate
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import ba1.e
import ba1.t_2
import inv.coreui.extensions.openInBrowser
import inv.feature.help.impl.databinding.HelpStoryScreenCellBinding
import view.h0_2
import app.text.links.LinkTextRenderer
import ru.melrano.investor.R
import viewutils.setClickListener
import x2.a_2

class HelpStoryView(
  context: Context
) : FrameLayout(context, null, 0) {

  internal val binding = HelpStoryScreenCellBinding.bind(
    LayoutInflater.from(context).inflate(R.layout.help_story_screen_cell, this)
  )
  private var reDesignHelp = false

  /**
   * reDesignHelp is always false while init runs, so these limits always apply at construction.
   * setIsReDesignHelp cannot undo them.
   */
  init {
    if (!reDesignHelp) {
      binding.titleText.maxLines = 2
      binding.subtitleText.maxLines = 7
    }
  }

  fun setBackgroundImage(imageRes: Int) {
    binding.backgroundImage.setImageDrawable(a_2.getDrawable(context, imageRes))
  }

  fun setTitleText(title: String) {
    binding.titleText.text = title
    if (!reDesignHelp) {
      // The subtitle gets what remains of a nine-line budget, so a two-line title leaves 7. The
      // flag must be set before this call to skip it.
      binding.subtitleText.maxLines = 9 - binding.titleText.lineCount
    }
  }

  fun setSubtitleText(subtitle: String) = with(binding.subtitleText) {
    // The plain string is set first, then rendered again with links that open in the browser. A
    // new builder is made on every call.
    text = subtitle
    val builder = e.a(context)
    builder.b(t_2())
    builder.b(LinkTextRenderer(context) { url -> context.openInBrowser(url) })
    val markwon = builder.a()
    markwon.d(this, subtitle)
  }

  fun setRootBackgroundColor(@ColorRes color: Int) {
    binding.root.setBackgroundColor(a_2.getColor(context, color))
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
    // The delegate is applied again on every visibility change, whether the button is shown or
    // hidden.
    h0_2.p(binding.exitButton, ContentDescriptionDelegate(Button::class.java.name))
  }

  fun setExitButtonOnclickListener(action: (() -> Unit)) {
    setClickListener({ action() }, binding.exitButton)
  }

  fun setIsReDesignHelp(isReDesign: Boolean) {
    reDesignHelp = isReDesign
  }
}
