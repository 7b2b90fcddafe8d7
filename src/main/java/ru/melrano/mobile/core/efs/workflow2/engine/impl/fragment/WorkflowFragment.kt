/*
 * Hosts one workflow on screen and connects its view model to the Android UI. onAttach builds a
 * WorkflowViewModel from the feature found under "WorkflowFragmentArgs" and the Starter.Model
 * passed as "WorkflowFragmentStart". onCreate then observes the view model's URI, screen and
 * dialog streams, and either starts the workflow or shows its saved state. Screens and dialogs go
 * into childFragmentManager. Activity and permission requests go through launchers registered when
 * the fragment is constructed.
 */
package ru.melrano.mobile.core.efs.workflow2.engine.impl.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import app.telemetry.AppContext

import app.widget.ActionDispatcher
import app.widget.WidgetViewModel
import app.widget.WidgetViewModelFactory

import ui.widget.viewmodel.WidgetViewModel as BaseWidgetViewModel

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult

import app.workflow.viewmodel.WorkflowViewModel
import app.workflow.viewmodel.WorkflowViewModelFactory

import app.features2.FeatureComponent

import app.flow.FragmentContainerParams

import app.analytics5.TaggedCallback

import app.workflow.ScreenHolder

import ui.avatar.FragmentResultCallback
import ui.avatar.PermissionsResultCallback

import registry.FeatureRegistry

import app.fragments.FragmentParams as ScreenPayload

import ru.melrano.investor.R
import ru.melrano.mobile.core.efs.workflow2.engine.api.starter.Starter
import action.Action2 as AndroidAction
import ru.melrano.mobile.core.efs.workflow2.engine.impl.sdk.ScreenData as NewScreenData
import ru.melrano.mobile.core.efs.workflow2.models.data.UriData

internal class WorkflowFragment : Fragment() {
    lateinit var viewModel: WorkflowViewModel

    /**
     * Launchers are registered as field initializers because AndroidX only allows registration
     * before the fragment is created. The permission result is passed on to
     * PermissionsResultCallback together with this fragment.
     */
    private val permissionsCallback = registerForActivityResult(RequestMultiplePermissions()) { result ->
        PermissionsResultCallback(this, 2).onActivityResult(result)
    }
    private val activityCallback = registerForActivityResult(StartActivityForResult()) { result ->
        FragmentResultCallback(this, 1).onActivityResult(result)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.wf2_workflow_fragment, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model is requested by the base widget class and cast to the app's
        // WidgetViewModel, so the factory must return that subclass or this cast throws.
        val widgetViewModel = ViewModelProvider(this, WidgetViewModelFactory())
            .get(BaseWidgetViewModel::class.java) as WidgetViewModel
        val actionDispatcher = ActionDispatcher(widgetViewModel)
        // requireArguments throws if the fragment has no arguments. A missing or unknown feature
        // key, or a missing start model, reaches the factory as null.
        val factory = WorkflowViewModelFactory(
            requireContext(),
            FeatureRegistry.features[requireArguments().getString("WorkflowFragmentArgs")] as FeatureComponent?,
            requireArguments().getSerializable("WorkflowFragmentStart") as Starter.Model?,
            actionDispatcher,
            AppContext()
        )
        viewModel = ViewModelProvider(this, factory).get(WorkflowViewModel::class.java)
        // Widget actions sent through the ActionDispatcher now reach the workflow's widget
        // processor.
        widgetViewModel.processor = viewModel.widgetProcessor
    }

    /**
     * viewModel is read here without a check because onAttach always runs before onCreate and has
     * already set it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        with(viewModel) {
            // The fragment is the lifecycle owner, so these observers only get values while it is
            // active and are removed when it is destroyed.
            stepStore.uriLiveData.observe(this@WorkflowFragment, ::processNewUri)
            screenDataListener.stateLiveData.observe(this@WorkflowFragment, ::processNewScreen)
            dialogEvents.events.observe(this@WorkflowFragment, ::processAndroidAction)
        }
        // The callback is created enabled and is tied to this fragment's lifecycle, so it takes
        // over back presses only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(viewModel))

        with(viewModel) {
            with(starter) {
                // A workflow that has not started handles its model. One that has started is shown
                // again from the controller state. Any state other than 0 or 1 shows nothing.
                if (!isStarted()) {
                    handle(model)
                } else {
                    with(viewModel.controller) {
                        // 0 — показать диалог, 1 — восстановить и показать текущий шаг
                        when (state) {
                            0 -> {
                                val screenHolder = ScreenHolder()
                                viewModel.stepNavigator.showDialog(
                                    ScreenHolder.ScreenHolderImpl(screenHolder.screen, screenHolder.callback)
                                )
                            }
                            1 -> {
                                restoreState()
                                viewModel.stepNavigator.showStep(widgetDescription)
                            }
                        }
                    }
                }
            }
            // This runs on every onCreate, including after recreation, so the new dialogEvents
            // object is always the one attached.
            controller.actionsDelegate.attachDialogListener(dialogEvents)
        }
    }

    private fun processNewUri(uriData: UriData) {
        if (!uriData.uri.isNullOrEmpty()) {
            with(requireActivity() as AppCompatActivity) {
                viewModel.flag.isEnabled
            }
        }
        // The checks are independent, so one UriData can both finish the activity and reset the
        // controller.
        if (uriData.needToFinish()) {
            requireActivity().finish()
        }
        if (uriData.needToResetProcess()) {
            viewModel.controller.reset()
        }
    }

    private fun processNewScreen(screen: NewScreenData) {
        when (screen) {
            is NewScreenData.LoadingScreenData -> {
                viewModel.dialogPresenter.showSheet(
                    FragmentContainerParams(screen.additionalParams),
                    childFragmentManager
                )
            }
            is NewScreenData.ShowingScreenData -> {
                val widgetDescription = viewModel.controller.widgetDescription
                // When the controller has no widget description, no presenter is notified and no
                // fragment is shown for this screen.
                if (widgetDescription != null) {
                    // Сообщаем презентерам виджетов, что экран с ними показан
                    for ((_, presenters) in widgetDescription.state.widgetsByGroup) {
                        for (presenter in presenters) {
                            presenter.onScreenWithWidgetShown()
                        }
                    }
                    // The fragment payload is built from the screen's state, type and screen
                    // fields.
                    viewModel.dialogPresenter.showFragment(ScreenPayload(screen.state, screen.screenType, screen.screen), childFragmentManager)
                }
            }
        }
    }

    private fun processAndroidAction(action: AndroidAction) {
        when (action) {
            is AndroidAction.StartActivityForResult -> {
                // The code is written into the arguments bundle before launching, and that bundle
                // is kept when the fragment is recreated.
                requireArguments().putInt("activityRequestCore", 0)
                activityCallback.launch(action.createIntent(requireActivity()))
            }
            is AndroidAction.OpenDialogFragment -> {
                // The listener is registered under the dialog's tag before the dialog is shown. A
                // result the dialog sets under that tag then reaches TaggedCallback while this
                // fragment is active.
                childFragmentManager.setFragmentResultListener(
                    action.tag,
                    this,
                    TaggedCallback(0, action.tag, this)
                )
                action.fragment.show(childFragmentManager, action.tag)
            }
            is AndroidAction.CheckAndQueryPermissions -> {
                requireArguments().putInt("permissionsRequestCore", 0)
                permissionsCallback.launch(action.permissionsToCheckResId)
            }
        }
    }

    private class BackPressCallback(private val viewModel: WorkflowViewModel) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Because the callback stays enabled, every back press goes to actionsDelegate.onStop
            // instead of the default activity back handling.
            this.viewModel.controller.actionsDelegate.onStop()
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
