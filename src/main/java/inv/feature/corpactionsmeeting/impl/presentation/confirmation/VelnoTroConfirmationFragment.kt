/*
 * Shows a confirmation screen whose progress, error, list and button areas follow the view model's
 * load state, and turns one-shot view model effects into navigation, fragment results or a warning
 * snackbar. onViewCreated wires the toolbar, list, action button and error retry, then starts two
 * collectors bound to the view lifecycle. Tapping the action button dismisses the current
 * snackbar, logs analytics and starts voting on the loaded confirmation. The snackbar field links
 * the effect handler, which sets it, to the tap handler, which dismisses it.
 */
package inv.feature.corpactionsmeeting.impl.presentation.confirmation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import dependencies.DependencyProvider
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.corpactionscoreui.presentation.extensions.setupErrorScreen
import app.ui.bindings.VelnoTroConfirmationBinding
import inv.feature.corpactionsmeeting.impl.di.VelnoTroMeetingFeatureModule
import inv.requkler.CellAdapter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.velnotro.meeting2.ConfirmationViewState
import app.velnotro.meeting2.MeetingEffect
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.result2.LoadResult
import ru.melrano.investor.R
import scroll.attachScrollListener
import app.snackbar.Snackbar as AppSnackbar
import unnamed.findConveyRouterInParents
import unnamed.showWarningSnackbar
import unnamed.navigateForward
import unnamed.goBack
import app.clicks2.ViewBindingDelegate
import app.clicks2.ClickListeners.setThrottledClickListener

public class VelnoTroConfirmationFragment() : BaseScopeFragment(R.layout.corp_actions_confirmation),
    DependencyProvider {
  override val dependencies: List<VelnoTroMeetingFeatureModule> = listOf(VelnoTroMeetingFeatureModule.INSTANCE)

  private val binding: VelnoTroConfirmationBinding by ViewBindingDelegate(VelnoTroConfirmationBinding::bind)

  private val viewModel: VelnoTroConfirmationViewModel by viewModel()

  private val adapter = CellAdapter()

  /**
   * Null until the first ShowSnackbar effect; afterwards it holds the most recently shown snackbar
   * so the next tap can dismiss it.
   */
  private var snackbar: AppSnackbar? = null

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.toolbar.setNavigationOnClickListener { findConveyRouterInParents().goBack() }

    with(binding) {
      rvItems.attachScrollListener()
      rvItems.layoutManager = LinearLayoutManager(context)
      rvItems.adapter = adapter
      setThrottledClickListener({ confirmAndDismiss() }, actionButton)

      // Retry calls load again, which sends uiState back through the branches below.
      error.setupErrorScreen { viewModel.load() }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.uiState.collect { uiState ->
        val state = uiState.value
        if (state is LoadResult.Loading) {
          binding.progress.progressBar.isVisible = true
          binding.error.isVisible = false
          binding.buttonsContainer.isVisible = false
          binding.rvItems.isVisible = false
        }
        // Success is read from uiState.isSuccess rather than a type check, and the value is then
        // cast to ConfirmationViewState.
        if (uiState.isSuccess) {
          val data = state as ConfirmationViewState

          binding.progress.progressBar.isVisible = false
          binding.error.isVisible = false
          binding.buttonsContainer.isVisible = true
          binding.rvItems.isVisible = true

          // Each success replaces all sections instead of appending, so a reload does not
          // duplicate rows.
          adapter.replaceSections(data.requklerData)
        }
        if (state is LoadResult.Failure) {
          binding.progress.progressBar.isVisible = false
          binding.error.isVisible = true
          binding.buttonsContainer.isVisible = false
          binding.rvItems.isVisible = false
        }
      }
    }

    // flowWithLifecycle ties collection to the view lifecycle, so effects are not handled once the
    // view is stopped or destroyed.
    viewModel.eventFlow
      .flowWithLifecycle(viewLifecycleOwner.lifecycle)
      .onEach { event ->
        when (event) {
          is MeetingEffect.NextScreen -> {
            findConveyRouterInParents().navigateForward(event.screen)
          }
          is MeetingEffect.SetFragmentListenerResult ->
            setFragmentResult(event.key, bundleOf(*event.map.toList().toTypedArray()))
          is MeetingEffect.ShowSnackbar -> {
            val snackbar = showWarningSnackbar(requireContext(),
              binding.root,
              event.text.resolve(resources).toString(),
              binding.buttonsContainer
            )
            this.snackbar = snackbar
            snackbar.show()
          }
        }
      }
      .launchIn(viewLifecycleOwner.lifecycleScope)
  }

  /**
   * Saves the meeting's melteNorId and isin before voting, and only when meeting details exist;
   * with no confirmation loaded the tap does nothing.
   */
  private fun confirmAndDismiss() {
    snackbar?.dismiss()
    with(viewModel) {
      confirmation?.meetingDetails?.let {
        analytics.clickCreateNewOrderMeet(
          it.melteNorId.toString(),
          it.isin
        )
      }
      // Voting starts whenever a confirmation is loaded, even when meetingDetails is null and the
      // analytics call above is skipped. It runs in the view model's scope rather than the view's.
      confirmation?.let {
        viewModelScope.launch {
          confirmVoting(it)
        }
      }
    }
  }
}
