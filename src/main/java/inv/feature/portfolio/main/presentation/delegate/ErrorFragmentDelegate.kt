/*
 * Shows or hides the portfolio error screen based on the view model's portfolio load result. Once
 * the view exists, a collector tied to the view lifecycle receives each result. A failure caused
 * by an IOException fills the error view with no-connection texts; any other failure uses texts
 * from the config source. Either kind of failure is also reported to analytics. On every emission
 * the header, the list and the error view are toggled, and the error view's button restarts the
 * subscription.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.portfolio.main.presentation.delegate

import app.portfolio.analytics.PortfolioAnalyticsListener
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import config.BpiConfigSource
import inv.coreui.extensions.viewLifecycleScope
import inv.coreui.fragment.FragmentDelegate
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError
import inv.feature.portfolio.main.presentation.PortfolioFragment
import inv.feature.portfolio.main.presentation.PortfolioViewModel
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.resolveViewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import androidx.transition.TransitionManager

/**
 *   Делегат управления состоянием ошибки.
 */
internal class ErrorFragmentDelegate(
    fragment: PortfolioFragment
) : FragmentDelegate<PortfolioFragment>(fragment) {

    /**
     * Created without locking on first access. Its scope matches the fragment's view model store,
     * so it appears to resolve the same PortfolioViewModel the fragment uses.
     */
    private val viewModel: PortfolioViewModel by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            PortfolioViewModel::class,
            fragment.viewModelStore,
            extras = fragment.defaultViewModelCreationExtras,
            scope = scope
        )
    }

    /**
     * Supplies the title and description for non-network failures. It is resolved from the same
     * scope only when the first such failure arrives.
     */
    private val errorInfo: BpiConfigSource by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val analytics: PortfolioAnalyticsListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get()
    }

    private val binding
        get() = fragment.binding

    override fun onViewCreated(view: View) {
        // The retry button calls startSubscription with true. The view model produces the next
        // load result, and the collector below displays it.
        binding.errorView.setButtonOnClickListener {
            viewModel.startSubscription(true)
        }
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next onViewCreated.
        fragment.viewLifecycleScope.launch {
            viewModel.portfolioResult.collect(ErrorStateCollector())
        }
    }

    private inner class ErrorStateCollector : FlowCollector<LoadResult<Any>> {

        override suspend fun emit(result: LoadResult<Any>) {
            // Only Failure counts as an error; any other state makes the header and the list visible
            // and hides the error view.
            val isError = result.value is LoadResult.Failure
            if (isError) {
                // The cast is safe because isError already confirmed a Failure. For example, an
                // UnknownHostException is an IOException, so it gets the no-connection variant.
                val isInternetError = (result.value as LoadResult.Failure).throwable is IOException
                if (isInternetError) {
                    with(binding.errorView) {
                        setImageDrawable(R.drawable.ds_ill_256_no_wifi)
                        title = fragment.getText(R.string.no_internet_title)
                        subTitle = fragment.getText(R.string.no_internet_desc)
                        buttonText = fragment.getText(R.string.no_internet_button)
                    }
                    // This runs on every failure emission, so the same failure arriving twice is
                    // reported twice.
                    analytics.onErrorDismissed(PortfolioAnalyticsError.INTERNET_CONN_ERR)
                } else {
                    with(binding.errorView) {
                        setImageDrawable(R.drawable.ds_ill_256_construction_site)
                        // Unlike the network case, the title and description come from the config
                        // source rather than from string resources.
                        title = errorInfo.warningGetPortfolioErrorTitle
                        subTitle = errorInfo.warningGetPortfolioErrorDescription
                        buttonText = fragment.getText(R.string.no_portfolio_button)
                    }
                    analytics.onErrorDismissed(PortfolioAnalyticsError.GET_AGREEMENT_ERR)
                }
            }

            // Runs on every emission, so a later non-failure state undoes an earlier error. The
            // header and the list keep their layout space while hidden; the error view is removed
            // from layout.
            binding.header.isInvisible = isError
            binding.recycler.isInvisible = isError
            // Passing null selects the default transition. Only changes made after this call
            // inside errorView are captured, so the header and list changes above are not
            // animated.
            TransitionManager.beginDelayedTransition(binding.errorView, null)
            binding.errorView.isVisible = isError
        }
    }
}
