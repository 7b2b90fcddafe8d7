/*
 * Shows disclaimer text from DisclaimerViewModel, rendered as Markdown with a link plugin. Tapped
 * links that match a phone pattern start dialing, and all others open in a browser. The system
 * back press and the toolbar navigation button both go back through the router found in the parent
 * fragments. The fragment also declares its DI module list through DependencyProvider.
 */
package inv.feature.techcollection.impl.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.util.Patterns
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.clicks2.ViewBindingDelegate
import app.feature.disclaimer.DisclaimerViewModel
import inv.coreui.extensions.dialPhone
import inv.coreui.extensions.openInBrowser
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.techcollection.impl.databinding.FragmentDisclaimerBinding
import inv.feature.techcollection.impl.di.QualeNoFeatureImpl
import app.text.links.LinkTextRenderer
import io.noties.markwon.Markwon as MarkdownRenderer
import app.di.module.DiModule
import org.koin.androidx.viewmodel.ext.android.viewModel
import providers.DependencyProvider
import ru.melrano.investor.R
import unnamed.findConveyRouterInParents
import unnamed.goBack

class DisclaimerFragment : BaseScopeFragment(R.layout.fragment_disclaimer), DependencyProvider {
  override val dependencies: List<DiModule> = listOf(QualeNoFeatureImpl)

  private val binding: FragmentDisclaimerBinding by ViewBindingDelegate(FragmentDisclaimerBinding::bind)

  private val viewModel by viewModel<DisclaimerViewModel>()

  /**
   * Built lazily because requireContext only works once the fragment is attached; it is created on
   * the first setDisclaimer call.
   */
  private val markdown: MarkdownRenderer by lazy {
    MarkdownRenderer
      .builder(requireContext())
      .apply {
        usePlugin(
          LinkTextRenderer(requireContext(), ::onLinkClick)
        )
      }
      .build()
  }

  private fun setDisclaimer(text: String) {
    // The raw text is set first, and setMarkdown then replaces it with the rendered version.
    binding.description.text = text

    markdown.setMarkdown(binding.description, text)
  }

  private fun onLinkClick(link: String) {
    when {
      // The whole link must match Patterns.PHONE to be dialed; a partial match goes to the
      // browser.
      Patterns.PHONE.matcher(link).matches() -> {
        dialPhone(link)
      }

      else -> {
        requireContext().openInBrowser(link)
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    // Bound to this fragment's lifecycle, the enabled callback handles back only while the
    // fragment is started and is removed when it is destroyed.
    requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
      override fun handleOnBackPressed() {
        findConveyRouterInParents().goBack()
      }
    }
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(viewModel) {
      // Observing with viewLifecycleOwner stops updates once the view is destroyed, so
      // setDisclaimer touches the binding only while the view exists.
      techCollapsibleText.observe(viewLifecycleOwner, ::setDisclaimer)
    }

    binding.disclaimerToolbar.setNavigationOnClickListener {
      findConveyRouterInParents().goBack()
    }
  }
}
