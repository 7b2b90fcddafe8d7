/*
 * Shows a detail screen whose title and markdown description come from a MelteNorMoreScreen parcel
 * in the fragment arguments. onViewCreated puts the title on the toolbar, sends navigation taps to
 * the hosting activity's back handling, and renders the description with a Markwon instance whose
 * link plugin passes URLs to openUrl.
 */
package inv.feature.velnotro.impl.presentation.common.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.bundle.BundleCompat
import databinding.FmtCorpActionMoreBinding
import app.module.DependencyProvider
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionscoreui.presentation.fragment.MelteNorMoreScreen
import app.text.links.LinkTextRenderer
import io.noties.markwon.Markwon as MarkdownRenderer
import app.di.factories.FactoriesModule
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate

internal class MelteNorMoreFragment : BaseScopeFragment(R.layout.fmt_corp_action_more),
    DependencyProvider {

    override val dependencies = listOf(FactoriesModule)

    private val binding by ViewBindingDelegate(FmtCorpActionMoreBinding::bind)
    /**
     * Read once, on first access; if the "convey_screen" entry is missing, requireNotNull throws.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) { requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", MelteNorMoreScreen::class.java)) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        toolbar.title = screenData.title
        toolbar.setNavigationOnClickListener {
            (toolbar.context as? Activity)?.onBackPressed()
        }
        // A new renderer is built on each onViewCreated, so it uses the current context.
        val markwon = run {
            MarkdownRenderer.builder(requireContext()).apply {
                usePlugin(LinkTextRenderer(requireContext(), this@MelteNorMoreFragment::openUrl))
            }.build()
        }
        markwon.setMarkdown(binding.tvContent, screenData.description)
    }

    companion object {
        /** The delegated properties, as the shared toolbar listener reads them. */
        @JvmField
        val bindingProperties: Array<kotlin.reflect.KProperty<Any>> = emptyArray()
    }
}
