/*
 * Shows the beta agreement as Markdown, split into one RecyclerView item per top-level node.
 * Headings become in-page anchors: a link starting with "#" scrolls the list to that heading, and
 * any other link opens in a browser. The toolbar's navigation button and the view model's
 * `navigate` event both dispatch `RejectAgreementAction` to the parent router. The accept button
 * asks the view model to accept, and its `dismiss` event dispatches `AcceptAgreementAction`.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.beta.impl.presentation

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import app.di.factory2.FactoryDefinitionsModule
import app.ui.binding.BindingRoot as FmtBetaAgreementBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import inv.coreui.extensions.openInBrowser
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.beta.impl.presentation.model.BetaAgreementViewModel
import java.util.Collections
import java.util.Locale
import app.text.links.LinkTextRenderer
import io.noties.markwon.Markwon as MarkdownParser
import io.noties.markwon.SoftBreakAddsNewLinePlugin as MarkwonBasePlugin
import io.noties.markwon.Markwon as MarkwonFactory
import io.noties.markwon.MarkwonReducer
import io.noties.markwon.recycler.MarkwonAdapter as DelegateAdapter
import io.noties.markwon.recycler.SimpleEntry
import org.commonmark.node.Heading
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import ru.melrano.investor.R
import org.koin.android.ext.android.getKoinScope
import unnamed.findConveyRouterInParents
import org.koin.androidx.viewmodel.resolveViewModel
import viewtools.TextExtractor
import androidx.viewbinding.ViewBindings

internal class BetaAgreementFragment : BaseScopeFragment(R.layout.fmt_beta_agreement) {

    override val dependencies: List<FactoryDefinitionsModule> = listOf(FactoryDefinitionsModule)

    /**
     * Resolved from this fragment's Koin scope on first access, which is the `with(viewModel)`
     * block in `onViewCreated`; the lock-free lazy is fine because only the main thread reads it.
     */
    private val viewModel: BetaAgreementViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            BetaAgreementViewModel::class,
            viewModelStore,
            null, defaultViewModelCreationExtras,
            null,
            getKoinScope(),
            null,
        )
    }

    /**
     * Holds the views only between `onViewCreated` and `onDestroyView`, so the views are not kept
     * after they are destroyed.
     */
    private var binding: FmtBetaAgreementBinding? = null

    private val adapter: DelegateAdapter = DelegateAdapter.builder(
        SimpleEntry.createTextViewIsRoot(R.layout.item_beta_agreement_text)
    ).reducer(MarkwonReducer.directChildren()).build()

    private val textExtractor = TextExtractor()
    /**
     * Built in `onViewCreated` because it needs a context and a link handler; it is null before
     * that.
     */
    private var markdownParser: MarkdownParser? = null
    /**
     * Maps an anchor key to the adapter position of its heading; it is rebuilt on every content
     * update.
     */
    private val anchorIndexes = mutableMapOf<String, Int>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markdownParser = MarkwonFactory.builder(requireContext())
            .usePlugin(MarkwonBasePlugin())
            .usePlugin(
                // Links starting with "#" scroll to the matching heading, others open externally
                LinkTextRenderer(requireContext()) { link ->
                    when {
                        link.startsWith("#") -> {
                            // Strips the leading "#" to get the key; an unknown key does nothing.
                            anchorIndexes[link.substring(1)]?.let { position ->
                                (binding!!.thirdView as RecyclerView).smoothScrollToPosition(position)
                            }
                        }
                        else -> requireContext().openInBrowser(link)
                    }
                }
            )
            .build()
        // `id` always names the view being looked up, so the exception at the end reports the
        // first missing one.
        var id = R.id.app_bar
        val appBar = ViewBindings.findChildViewById(view, R.id.app_bar) as AppBarLayout?
        if (appBar != null) {
            id = R.id.btn_accept_beta_agreement
            val acceptButton = ViewBindings.findChildViewById(view, R.id.btn_accept_beta_agreement) as Button?
            if (acceptButton != null) {
                id = R.id.rv_content
                val content = ViewBindings.findChildViewById(view, R.id.rv_content) as RecyclerView?
                if (content != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as MaterialToolbar?
                    if (toolbar != null) {
                        // The binding takes the views positionally: `secondView` is the button,
                        // `thirdView` the list and `fourthView` the toolbar, as the casts below
                        // rely on.
                        binding = FmtBetaAgreementBinding(view as CoordinatorLayout, appBar, acceptButton, content, toolbar, 0)
                        content.adapter = adapter
                        with(binding!!) {
                            (fourthView as MaterialToolbar).setNavigationOnClickListener {
                                this@BetaAgreementFragment.findConveyRouterInParents()
                                    .dispatch(RejectAgreementAction)
                            }
                            (secondView as Button).setOnClickListener { viewModel.betaAgreementAccept() }
                            with(viewModel) {
                                dismiss.observe(viewLifecycleOwner) {
                                    this@BetaAgreementFragment.findConveyRouterInParents()
                                        .dispatch(AcceptAgreementAction)
                                }
                                navigate.observe(viewLifecycleOwner) {
                                    this@BetaAgreementFragment.findConveyRouterInParents()
                                        .dispatch(RejectAgreementAction)
                                }
                                // Each emission re-parses the whole text and replaces all items
                                // and anchors.
                                agreementContent.observe(viewLifecycleOwner) { text ->
                                    val nodes = markdownParser!!.parse(text)
                                    val firstNode = nodes.firstChild
                                    // Top-level nodes are detached so each is shown as a separate item
                                    val nodeSequence: List<Node> = if (firstNode == null) {
                                        // A document with no children is shown as a single item
                                        // holding the root node itself.
                                        Collections.singletonList(nodes)
                                    } else {
                                        buildList {
                                            var node: Node? = firstNode
                                            while (node != null) {
                                                // Every top-level node becomes an item;
                                                // every node is still unlinked.
                                                add(node)
                                                // `next` must be read before `unlink()`, which
                                                // detaches the node from its siblings and would
                                                // otherwise end the walk after the first node.
                                                val next = node.next
                                                node.unlink()
                                                node = next
                                            }
                                        }
                                    }
                                    // Cleared so that anchors from earlier content do not point at
                                    // stale positions.
                                    anchorIndexes.clear()

                                    // Heading indices in `nodeSequence` equal adapter positions,
                                    // because each node is exactly one item.
                                    val headers = nodeSequence
                                        .asSequence()
                                        .withIndex()
                                        .filter { it.value is Heading }
                                        .map { IndexedValue(index = it.index, value = it.value as Heading) }

                                    // Anchor keys are heading texts reduced to lowercase ASCII word characters
                                    val anchors = LinkedHashMap<String, Int>()
                                    for (header in headers) {
                                        val headerText = with(textExtractor) { header.value.asNodeText }
                                        // For example, "Terms & Conditions 2" loses non-ASCII
                                        // characters, then non-word characters, giving
                                        // "TermsConditions2", and is lowercased to
                                        // "termsconditions2". Duplicate keys keep the later
                                        // heading's index.
                                        anchors[headerText.replace(Regex("[^\\p{ASCII}]"), "").replace(Regex("[^\\w]"), "")
                                            .lowercase(Locale.ROOT)] = header.index
                                    }
                                    anchorIndexes.putAll(anchors)

                                    // The adapter receives the already-split nodes and the same
                                    // parser, so link handling applies inside the items.
                                    adapter.setParsedMarkdown(markdownParser!!, nodeSequence)
                                    // A full refresh, because the item list is replaced wholesale.
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                        // The early return marks success; falling through means some required view
                        // was absent.
                        return
                    }
                }
            }
        }
        // Produces the same kind of error that generated view binding raises for a missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, while the fragment itself may live
        // on.
        binding = null
    }

    private companion object {
        const val DEFAULT_POSITION = 0
    }
}
