/*
 * Shows one info screen, either a disclaimer or a titled description, chosen by the screen object
 * passed in the fragment arguments. onViewCreated sets a default title, hooks up back navigation,
 * registers one observer for each view model stream and then calls loadScreen, which asks the view
 * model for the matching content. Each observer moves the layout between the loading shimmer, the
 * error view and the data container through showLoading, showError or its own success branch. Both
 * kinds of body text go through a Markdown renderer, except the COMMENT_QUAL disclaimer, which is
 * parsed as HTML.
 */
package inv.feature.infoservice.common.presentation.fragment

import app.analytics.forecast2.ForecastAboutTracker
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.bundle.BundleCompat
import feature.DependencyProvider
import androidx.core.text.HtmlCompat as HtmlUtils
import inv.coreui.extensions.openUrl
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.infoservice.common.databinding.InfoserviceCommonContentTitleBinding
import inv.feature.infoservice.common.databinding.InfoserviceCommonFmtDisclaimersBinding
import inv.feature.infoservice.common.di.InfoserviceCommonLibraryImpl
import inv.feature.infoservice.common.presentation.navigation.InfoServiceInfoScreen
import inv.feature.infoservice.common.presentation.viewmodel.DisclaimersViewModel
import inv.feature.infoservice.core.domain.model.enums.DisclaimerType
import io.noties.markwon.Markwon as MarkdownRenderer
import models.Disclaimer
import market.models.TitledDescription
import navigation.NavigationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.state.ErrorStateFactory
import app.state.Resource
import app.ui.text2.LinkTouchMethod
import org.koin.core.parameter.parametersOf
import app.clicks2.ViewBindingDelegate

class DisclaimersFragment : BaseScopeFragment(R.layout.infoservice_common_fmt_disclaimers), DependencyProvider {

    /**
     * Read once on first access; a missing "convey_screen" argument throws
     * IllegalArgumentException, so the fragment cannot run without it.
     */
    private val screenData by lazy(LazyThreadSafetyMode.NONE) {
        BundleCompat.getParcelableCompat(
            /* bundle = */ requireArguments(),
            /* key = */ "convey_screen",
            /* className = */ InfoServiceInfoScreen::class.java
        )
            ?: throw IllegalArgumentException("Required value was null.")
    }

    private val binding: InfoserviceCommonFmtDisclaimersBinding by ViewBindingDelegate(
        InfoserviceCommonFmtDisclaimersBinding::bind
    )

    // The title view lives inside the collapsing header's content
    private val headerBinding: InfoserviceCommonContentTitleBinding by ViewBindingDelegate {
        binding.header.bindContent(InfoserviceCommonContentTitleBinding::bind)
    }

    override val dependencies = listOf(InfoserviceCommonLibraryImpl)

    private val viewModel: DisclaimersViewModel by viewModel()

    /**
     * The renderer comes from the scope with a click callback that routes link taps to openUrl,
     * plus the current context, so it must not be touched before the fragment is attached.
     */
    private val markwon: MarkdownRenderer by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<MarkdownRenderer> {
            parametersOf(
                { url: String -> openUrl(url) },
                requireContext()
            )
        }
    }

    private val forecastTracker: ForecastAboutTracker by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Default title for both header views; the titled description observer replaces it once
        // data arrives.
        val titleStr = getString(R.string.infoservice_common_disclaimer_title)
        headerBinding.title.text = titleStr
        binding.header.toolbar.title = titleStr

        binding.header.setNavigationOnClickListener {
            // Back clicks are tracked only on the titled description screen, matching the show
            // event that only that screen sends.
            if (screenData is InfoServiceInfoScreen.TitledDescriptionScreen) {
                forecastTracker.trackBackClick()
            }
            NavigationUtils.goBack(NavigationUtils.findConveyRouterInParents(this))
        }

        // Makes link spans in the text view respond to taps, both Markdown links and the rebuilt
        // HTML spans.
        binding.infoView.movementMethod = LinkTouchMethod

        viewModel.disclaimerLiveData.observe(viewLifecycleOwner) { disclaimerResource ->
            val disclaimerState = disclaimerResource.value
            // Loading is checked separately, so any state that is neither Loading nor Failure
            // falls to the success branch.
            if (disclaimerState is Resource.Loading) showLoading()

            if (disclaimerState is Resource.Failure<*>) {
                showError(disclaimerState.error)
            } else if (disclaimerState !is Resource.Loading) {
                // The success value is cast straight to Disclaimer, and a value of another type
                // throws ClassCastException here.
                val disclaimerData = disclaimerState as Disclaimer

                binding.shimmers.shimmerLayout.isVisible = false
                headerBinding.title.isVisible = true
                binding.dataContainer.isVisible = true
                binding.errorContainer.isVisible = false

                // Raw text is set first and stays as shown when the screen is not a
                // DisclaimerScreen or has no type; the branch below overwrites it otherwise.
                binding.infoView.text = disclaimerData.value

                val disclaimerScreen = screenData as? InfoServiceInfoScreen.DisclaimerScreen

                disclaimerScreen?.type?.let { type ->
                    val description = disclaimerData.value
                    if (type != DisclaimerType.COMMENT_QUAL) {
                        markwon.setMarkdown(binding.infoView, description)
                    } else {
                        // Legacy HTML mode (flags 0) with no image getter or tag handler turns
                        // anchors into URLSpans.
                        val spaned = SpannableString.valueOf(HtmlUtils.fromHtml(description, 0, null, null))
                        // Each parsed link span is swapped for one at the same start and end that
                        // opens its URL through openUrl and draws no underline.
                        spaned.getSpans(0, spaned.length, URLSpan::class.java).forEach {
                            val start = spaned.getSpanStart(it)
                            val end = spaned.getSpanEnd(it)
                            val url = it.url

                            val span = object : URLSpan(url) {
                                override fun onClick(widget: View) {
                                    openUrl(url)
                                }

                                override fun updateDrawState(drawState: TextPaint) {
                                    super.updateDrawState(drawState)
                                    drawState.isUnderlineText = false
                                }
                            }
                            spaned.removeSpan(it)
                            // SPAN_INCLUSIVE_EXCLUSIVE lets text typed at the span start join the
                            // link, while text typed at its end does not.
                            spaned.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        binding.infoView.text = spaned
                    }
                }
            }
        }

        viewModel.titledDescriptionLiveData.observe(viewLifecycleOwner) { titledResource ->
            val titledState = titledResource.value
            if (titledState is Resource.Loading) showLoading()

            if (titledState is Resource.Failure<*>) {
                showError(titledState.error)
            } else if (titledState !is Resource.Loading) {
                val titledData = titledState as TitledDescription

                // The show event fires every time a success value reaches this observer, not only
                // the first time.
                forecastTracker.trackShow()
                headerBinding.title.text = titledData.title
                binding.header.toolbar.title = titledData.title

                binding.shimmers.shimmerLayout.isVisible = false
                headerBinding.title.isVisible = true
                binding.dataContainer.isVisible = true
                binding.errorContainer.isVisible = false

                val description = titledData.description
                binding.infoView.text = description
                // The plain description set above is replaced by the Markdown render of the same
                // string.
                markwon.setMarkdown(binding.infoView, description)
            }
        }

        loadScreen(screenData)
    }

    /**
     * Only DisclaimerScreen and TitledDescriptionScreen start a load, and any other screen type
     * leaves the views unchanged. The retry button also calls this method, so it must stay safe to
     * call more than once.
     */
    private fun loadScreen(screen: InfoServiceInfoScreen) {
        if (screen is InfoServiceInfoScreen.DisclaimerScreen) {
            viewModel.loadDisclaimer(screen.type, screen.url)
        } else if (screen is InfoServiceInfoScreen.TitledDescriptionScreen) {
            viewModel.loadTitledDescription(screen.url, screen.isin, screen.ticker)
        }
    }

    private fun showLoading() {
        binding.shimmers.shimmerLayout.isVisible = true
        // isInvisible keeps the title's layout space, so the header height does not jump while
        // content loads.
        headerBinding.title.isInvisible = true
        binding.dataContainer.isVisible = false
        binding.errorContainer.isVisible = false
    }

    /**
     * The factory builds the error title, subtitle and image against the current context, and its
     * kind decides whether a retry button appears.
     */
    private fun showError(errorFactory: ErrorStateFactory) {
        binding.shimmers.shimmerLayout.isVisible = false
        headerBinding.title.isInvisible = true
        binding.dataContainer.isVisible = false
        binding.errorContainer.isVisible = true

        val errorState = errorFactory.create(requireContext())
        binding.error.title = errorState.title
        binding.error.subTitle = errorState.description
        binding.error.setImageDrawable(errorState.illustration)
        if (errorFactory is ErrorStateFactory.RetryFactory
            || errorFactory is ErrorStateFactory.NoConnectionFactory
        ) {
            // The button is made visible only when the error state has button text, but its click
            // listener is set either way.
            errorState.buttonText?.let {
                binding.error.setButtonVisible(true)
                binding.error.buttonText = it
            }
            binding.error.setButtonOnClickListener {
                // Retry reloads the same screen from the arguments, and the observers then show
                // the result.
                loadScreen(screenData)
            }
        } else {
            binding.error.setButtonVisible(false)
        }
    }
}
