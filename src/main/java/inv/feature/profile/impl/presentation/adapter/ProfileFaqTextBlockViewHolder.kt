/*
 * Renders one FAQ text block as Markdown in a TextView that is the whole item view, with icon
 * support and clickable links that are passed to onLinkClick. Each bind builds a Markwon instance,
 * sets the text, then applies or removes the framed background and padding.
 */
package inv.feature.profile.impl.presentation.adapter

import android.view.View
import android.widget.TextView
import androidx.core.view.setPadding
import icons.IconResolver
import inv.feature.profile.impl.presentation.model.FaqTextBlock
import io.noties.markwon.Markwon
import app.text.links.LinkTextRenderer
import markdown.IconPlugin
import app.recycler.BaseViewHolder
import ru.melrano.investor.R
import ui.binding3.TextViewBinding

class ProfileFaqTextBlockViewHolder(
    itemView: View,
    internal val onLinkClick: (link: String) -> Unit,
) : BaseViewHolder<FaqTextBlock>(itemView) {

    private val binding: TextViewBinding

    init {
        val textView = itemView as TextView
        binding = TextViewBinding(textView)
    }

    /**
     * A new Markwon instance is built on every bind, so the icon size and link callback always
     * come from this holder's current context.
     */
    override fun bindItem(item: FaqTextBlock) {
        val block = item as FaqTextBlock
        val markwon = Markwon.builder(context).run {
            val iconPlugin = IconPlugin()
            val iconSize = context.resources.getDimensionPixelSize(R.dimen.ds_icon_size)
            val iconResolver = IconResolver(this@ProfileFaqTextBlockViewHolder, iconSize)
            val iconConfig = iconPlugin.config
            // The plugin config is cleared before the resolver is set, so this holder's resolver
            // is the only one in the config.
            iconConfig.clear()
            iconConfig.iconResolver = iconResolver
            usePlugin(iconPlugin)
            // Link taps from the rendered text are forwarded unchanged to onLinkClick, which the
            // adapter supplies.
            usePlugin(LinkTextRenderer(binding.textView.context) { link -> onLinkClick(link) })
            build()
        }

        val textView = binding.textView as TextView
        markwon.setMarkdown(textView, block.value)

        // A null hasBackground is treated the same as false.
        if (block.hasBackground == true) {
            textView.setBackgroundResource(R.drawable.bg_faq_text)
            val padding = binding.root.resources.getDimensionPixelSize(R.dimen.ds_padding_medium)
            textView.setPadding(padding)

        } else {
            // Both branches set background and padding because holders are reused, so a plain
            // block must undo styling left by an earlier boxed block.
            textView.background = null
            textView.setPadding(0)
        }
    }
}
