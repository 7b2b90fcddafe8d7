/*
 * Shows a blocking screen while the app is reported unavailable, and switches to NavHostActivity
 * once the view model reports it available. Both onStart and the retry button call
 * viewModel.invalidateSettings. Two coroutines, started when the view is created and run only
 * while the fragment is started, collect the view model's flows. The availability flow sets the
 * illustration, title, message and the static-config error signal. The messages flow sets the
 * retry button's loading and enabled state.
 */
package ru.melrano.sberinvestor.presentation

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import availability.di.AvailabilityDiModule
import util.time.DateFormatters
import inv.coreui.fragment.BaseScopeFragment
import kotlinx.coroutines.flow.collectLatest
import androidx.lifecycle.coroutineScope
import app.result2.LoadResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import ru.melrano.sberinvestor.NavHostActivity
import ru.melrano.sberinvestor.databinding.FragmentUnavailableBinding
import analytics.tracking.StaticConfigErrorSink
import app.clicks2.ViewBindingDelegate

class UnavailableFragment : BaseScopeFragment(
    R.layout.fragment_unavailable
) {

    override val dependencies = listOf(AvailabilityDiModule)

    private val viewModel: AvailabilityViewModel by viewModel()

    /**
     * Resolved from the fragment scope on first use without synchronization; it is only read
     * inside the availability collector, which runs on the lifecycle scope's main dispatcher.
     */
    private val connectionChecker: StaticConfigErrorSink by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<StaticConfigErrorSink>()
    }

    private val binding by ViewBindingDelegate(FragmentUnavailableBinding::bind)

    override fun onStart() {
        super.onStart()
        // Runs each time the fragment becomes started, so coming back from the background asks for
        // fresh settings again.
        viewModel.invalidateSettings()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with(binding) {
            textTitle.gravity = Gravity.CENTER_HORIZONTAL
            textMessage.gravity = Gravity.CENTER_HORIZONTAL
            tryAgainButton.setOnButtonClickListener { viewModel.invalidateSettings() }
            appVersion.text = resources.getString(
                R.string.app_version_text,
                viewModel.appVersion.name
            )
        }

        lifecycle.coroutineScope.launchWhenStarted {
            viewModel.availability.collectLatest { availability ->
                if (availability.isAvailable == true) {
                    startActivity(Intent(requireActivity(), NavHostActivity::class.java))
                    // Finishing the host activity keeps the back button from returning to this
                    // screen.
                    requireActivity().finish()
                } else {
                    // Receives true exactly when there is no internet connection.
                    connectionChecker.showStaticConfigError(!availability.isInternetAvailable)

                    val time = availability.timeOfRecovery

                    binding.textMessage.text = availability.text
                    // An app-side reason with internet shows the support illustration, another
                    // cause with internet shows the construction illustration, and no internet
                    // shows the no-wifi illustration with a fixed title.
                    if (availability.isAppAvailabilityReason && availability.isInternetAvailable) {
                        binding.iconAppUnavailable.setImageResource(R.drawable.ill_depth_support)
                        // With a recovery time the title embeds it as hours:minutes, e.g. 14:30;
                        // without one it falls back to the generic title.
                        binding.textTitle.text = time?.let { getString(R.string.app_unavailable_title_time, it.format(
                            DateFormatters.ofPattern("HH:mm"))) } ?: getString(R.string.app_unavailable_title_2)
                    } else if (availability.isInternetAvailable) {
                        binding.iconAppUnavailable.setImageResource(R.drawable.ds_ill_256_construction_site)
                        binding.textTitle.text = time?.let { getString(R.string.app_unavailable_title_time, it.format(
                            DateFormatters.ofPattern("HH:mm"))) } ?: getString(R.string.app_unavailable_title_2)
                    } else {
                        binding.iconAppUnavailable.setImageResource(R.drawable.ds_ill_256_no_wifi)
                        binding.textTitle.setText(R.string.no_internet)
                    }
                }
            }
        }

        lifecycle.coroutineScope.launchWhenStarted {
            viewModel.messages.collectLatest { result ->
                val value = result.value
                // Loading shows the spinner and disables the button; success and failure both stop
                // it and re-enable it, and any other value leaves the button as it was.
                if (value is LoadResult.Loading) {
                    binding.tryAgainButton.startLoading()
                    binding.tryAgainButton.button.isEnabled = false
                    binding.tryAgainButton.visibility = View.VISIBLE
                }
                if (LoadResult.isSuccess(value)) {
                    binding.tryAgainButton.stopLoading()
                    binding.tryAgainButton.button.isEnabled = true
                    binding.tryAgainButton.visibility = View.VISIBLE
                }
                if (value is LoadResult.Failure) {
                    binding.tryAgainButton.stopLoading()
                    binding.tryAgainButton.button.isEnabled = true
                    binding.tryAgainButton.visibility = View.VISIBLE
                }
            }
        }
    }
}
