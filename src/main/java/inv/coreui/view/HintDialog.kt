/*
 * A bottom sheet that shows a hint with an optional title and a body rendered from Markdown. It is
 * created through show, which puts both strings into the fragment arguments. onViewCreated reads
 * them back and shows or hides the views by whether each string is empty. It then renders the body
 * with Markwon and hands tapped links to openUrl.
 */
package inv.coreui.view

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentManager
import io.noties.markwon.Markwon
import app.design.holders.ScrollViewHolder
import androidx.core.os.bundleOf
import app.clicks.SecondaryClickListener
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseBottomSheetDialogFragment
import app.text.links.LinkTextRenderer
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import app.clicks2.ViewBindingDelegate
import views.ViewFinder
import bundles.BundleBuilder

class HintDialog : BaseBottomSheetDialogFragment(R.layout.dsgn_hint_dialog) {

    /**
     * The holder is built on first access from contentView, so it must not be read before the
     * dialog's content view exists. Each missing child id throws a NullPointerException that names
     * it.
     */
    private val binding by ViewBindingDelegate { _: View ->
        val root = contentView!!
        val emptyData = ViewBindings.findChildViewById(root, R.id.empty_data) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.empty_data))
        val textView = ViewBindings.findChildViewById(root, R.id.hint_dialog_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.hint_dialog_text))
        val titleView = ViewBindings.findChildViewById(root, R.id.hint_dialog_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.hint_dialog_title))
        val understoodButton = ViewBindings.findChildViewById(root, R.id.hint_dialog_understood) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.hint_dialog_understood))
        ScrollViewHolder(root as NestedScrollView, emptyData, textView, titleView, understoodButton)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val text = arguments?.getCharSequence(ARG_TEXT)
        val title = arguments?.getCharSequence(ARG_TITLE)

        // The text argument goes into titleView and the title into subtitleView. contentLayout,
        // the empty-data block, is shown only when there is no text.
        binding.titleView.isVisible = !text.isNullOrEmpty()
        binding.titleView.text = text
        binding.contentLayout.isVisible = text.isNullOrEmpty()
        binding.subtitleView.isVisible = !title.isNullOrEmpty()
        binding.subtitleView.text = title

        // The action button gets a SecondaryClickListener bound to this fragment.
        binding.actionButton.setOnClickListener(SecondaryClickListener(this, 1))

        // Links in the text passed to setMarkdown are handed to openUrl.
        val builder = Markwon.builder(requireContext())
        builder.usePlugin(LinkTextRenderer(binding.titleView.context) { url ->
            openUrl(url)
        })
        val markdown = builder.build()
        // setMarkdown replaces the plain text set on titleView above with the rendered Markdown,
        // so titleView ends up showing the formatted body.
        markdown.setMarkdown(binding.titleView, text.toString())
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_TEXT = "text"

        /**
         * Both strings may be null. bundleOf stores them under ARG_TITLE and ARG_TEXT, and because
         * fragment arguments are kept when the fragment is recreated, onViewCreated can read them
         * back by the same keys.
         */
        fun show(fragmentManager: FragmentManager, title: CharSequence?, text: CharSequence?) {
            HintDialog()
                .apply { arguments = bundleOf(ARG_TITLE to title, ARG_TEXT to text) }
                .show(fragmentManager, "HintDialogTag")
        }
    }
}
