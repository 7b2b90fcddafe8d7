/*
 * Lets the user enter a five-digit SMS confirmation code and passes it to the view model for
 * authentication. The code can be typed on an on-screen numeric keypad or read from an incoming
 * message through the SMS User Consent API. Typed digits go into a PinEntryState whose callback
 * calls smsAuthenticate with the screen's ouid and nonce. Codes read from messages are written to
 * the view model's codeFlow, and codes arriving on sentCodeFlow fill the field. While the view
 * exists a countdown runs, and view model navigation and alert events move to PIN creation, return
 * to card entry, or show errors.
 */
package inv.feature.auth.main.presentation.fragment

import app.alert2.RichAlertStateHolder
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import auth.callbacks.AuthListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.bundle.BundleCompat
import app.listeners2.SmsCountdownTimer
import inv.coreui.fragment.BaseScopeFragment
import inv.di.FeatureImpl
import inv.extensions.launchAndCollectIn
import inv.feature.auth.main.databinding.AuthMainSmsConfirmationFragmentBinding
import inv.feature.auth.main.di.AppAuthMainFeatureImpl
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.CreatePinScreen
import inv.feature.auth.main.presentation.navigation.EnterCardScreen
import inv.feature.auth.main.presentation.navigation.SmsConfirmationScreen
import inv.feature.auth.main.presentation.viewmodel.SmsConfirmationViewModel
import logging.Logger2
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import progress.showProgress
import androidx.core.content.ContextCompat
import unnamed.backTo
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import sms.PinEntryState
import sms.SmsRetrieverReceiver
import app.clicks2.ViewBindingDelegate
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

class SmsConfirmationFragment : BaseScopeFragment(R.layout.auth_main_sms_confirmation_fragment) {
    val binding by ViewBindingDelegate(AuthMainSmsConfirmationFragmentBinding::bind)

    override val dependencies: List<FeatureImpl> = listOf(
        AuthMainFeatureModule,
        AppAuthMainFeatureImpl
    )
    /**
     * Built from the "convey_screen" argument on first access; requireNotNull throws if the
     * fragment was created without that parcelable.
     */
    private val screen: SmsConfirmationScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(
            BundleCompat.getParcelableCompat(
                requireArguments(),
                "convey_screen",
                SmsConfirmationScreen::class.java
            )
        )
    }

    /**
     * The parsed screen is passed to the view model's constructor through Koin parameters, so the
     * screen must be readable when the view model is first created.
     */
    @get:JvmName("getViewModel")
    internal val viewModel by viewModel<SmsConfirmationViewModel> { parametersOf(screen) }

    private val feature: AuthListener by lazy(LazyThreadSafetyMode.NONE) {
        scope.get<AuthListener>()
    }

    /**
     * Stops onViewCreated from starting a second countdown while one is running; cancelTimer
     * clears it, so the next onViewCreated starts a fresh timer.
     */
    private var timerStarted = false
    @JvmField
    var timerMillisLeft = 0L
    private var timer: CountDownTimer? = null

    private val navigationDelegate = LoginNavigationFragmentDelegate(this)
    private val pinInputHandler: PinEntryState by lazy(LazyThreadSafetyMode.NONE) {
        // Each completed entry is authenticated with the current screen's ouid and nonce; the raw
        // entry is passed unchanged.
        PinEntryState { entry ->
            viewModel.smsAuthenticate(screen.ouid, screen.nonce, entry)
        }
    }

    private val smsCodeBroadcastReceiver by lazy(LazyThreadSafetyMode.NONE) {
        SmsRetrieverReceiver {
            try {
                // Request code 222 links this launch to the check in onActivityResult. The consent
                // screen may be missing on the device, in which case the failure is only logged.
                startActivityForResult(it, 222)
            } catch (e: ActivityNotFoundException) {
                Logger2.root.errorThrowable(e)
            }
        }
    }

    fun cancelTimer() {
        timerStarted = false
        timer?.cancel()
    }

    private fun refreshPinView() {
        // The delete key is made visible only when no digits have been entered, and hidden once
        // any digit is present.
        binding.smsField.setSmsCode(pinInputHandler.pinEntered)
        binding.numericKeyboard.setDeleteVisibility(pinInputHandler.pinEntered.isEmpty())
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            val sms = data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            // Only the first run of five consecutive digits is kept. For example, "Code 48213 is
            // valid" gives "48213", and "123456" gives "12345". A message with no five-digit run,
            // or no message extra, sets codeFlow to null.
            viewModel.codeFlow.value = sms?.let { message ->
                val pattern = Pattern.compile("(\\d{5})")
                val matcher = pattern.matcher(message)
                if (matcher.find()) {
                    matcher.group()
                } else {
                    null
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        // The card-skipped callback fires on every view teardown, after the countdown is stopped.
        feature.onCardSkipped()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putLong(TIMER_MILLIS_LEFT, timerMillisLeft)
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Registered in onStart and removed in onStop, so the calls stay paired. Unregistering a
        // receiver that was never registered throws. SEND_PERMISSION limits accepted broadcasts to
        // senders holding the Play services permission.
        requireContext().registerReceiver(
            smsCodeBroadcastReceiver,
            IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
            SmsRetriever.SEND_PERMISSION,
            null
        )
        // A null sender asks for consent on a message from any number. The request is made after
        // the receiver is registered, so the consent broadcast has a listener.
        SmsRetriever.getClient(requireContext()).startSmsUserConsent(null)
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(smsCodeBroadcastReceiver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saved state wins over the screen's lifetime. For example, smsLifetime 60 gives 60000 ms
        // when no state was saved.
        val millis = savedInstanceState?.getLong(TIMER_MILLIS_LEFT)
            ?: TimeUnit.SECONDS.toMillis(screen.smsLifetime.toLong())
        with(binding.toolbar) {
            navigationIcon =
                ContextCompat.getDrawable(requireContext(), R.drawable.ds_ic_24_arrow_left)
            title = requireContext().getString(R.string.auth_main_sms_confirmation_title)
            setNavigationOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
        if (!timerStarted) {
            val delta = TimeUnit.SECONDS.toMillis(1)
            // Ticks every 1000 ms, starting from the computed millis.
            timer = SmsCountdownTimer(millis, delta, this).start()
            timerStarted = true
        }

        viewModel.navigator.observeEvents(lifecycle).launchAndCollectIn(viewLifecycleOwner) {
            when (it) {
                is AuthNavigationEvent.ProgressChanged -> {
                    cancelTimer()
                    val isUpdate = it.enabled
                    // The event's enabled flag becomes the CreatePinScreen update flag. The timer
                    // is cancelled first so it stops before leaving the screen.
                    navigationDelegate.fragment.findConveyRouterInParents()
                        .navigateForward(CreatePinScreen(isUpdate))
                }
                is AuthNavigationEvent.BackPressed -> {
                    cancelTimer()
                    this@SmsConfirmationFragment.findConveyRouterInParents()
                        .backTo(EnterCardScreen.instance, false)
                }
                else -> Unit
            }
        }

        viewModel.alertFlow.launchAndCollectIn(viewLifecycleOwner) { state ->
            showProgress(state == RichAlertStateHolder.AlertState.Dismissed.INSTANCE)
            when (state) {
                is RichAlertStateHolder.AlertState.Shown -> {
                    // Any partial entry is cleared before the alert dialog is shown, and the
                    // feature listener is notified of PIN creation.
                    pinInputHandler.pinEntered = ""
                    binding.smsField.setSmsCode(pinInputHandler.pinEntered)
                    binding.numericKeyboard.setDeleteVisibility(pinInputHandler.pinEntered.isEmpty())
                    this.feature.onPinCreated()
                    DesignRichAlertDialogFragment.show(
                        this, state.alertData,
                        "LoginErrorDesignRichAlertDialogFragment"
                    )
                }
                is RichAlertStateHolder.AlertState.Error -> {
                    pinInputHandler.pinEntered = ""
                    binding.smsField.setSmsCode(pinInputHandler.pinEntered)
                    binding.numericKeyboard.setDeleteVisibility(pinInputHandler.pinEntered.isEmpty())

                    binding.smsFieldWarningTv.isVisible = true
                    // The error's message is formatted into the attempts-left text, and the
                    // warning view is made visible.
                    binding.smsFieldWarningTv.text = getString(
                        R.string.auth_main_sms_attempts_left, state.message
                    )
                }
                else -> Unit
            }
        }

        viewModel.sentCodeFlow.launchAndCollectIn(viewLifecycleOwner) { sentCode ->
            sentCode?.also {
                pinInputHandler.pinEntered = it
                // A complete 5-digit code is submitted right away
                if (it.length == 5) {
                    pinInputHandler.onPinEntered(pinInputHandler.pinEntered)
                }
                refreshPinView()
            }
        }

        binding.smsErrorTv.setOnClickListener {
            // Routed through the navigator so the BackPressed handler above cancels the timer and
            // returns to EnterCardScreen.
            viewModel.navigator.sendEvent(AuthNavigationEvent.BackPressed.INSTANCE)
        }

        with(binding.numericKeyboard) {
            setOnNumberClickListener {
                pinInputHandler.addDigit(it)
                refreshPinView()
            }
            setOnDeleteClickListener {
                pinInputHandler.remove()
                refreshPinView()
            }
            setFingerprintVisibility(true)
            // Shown at first; refreshPinView changes it after the first key press or code update.
            setDeleteVisibility(true)
        }
        // Called last, after all flows and listeners are wired.
        feature.onStart()
    }

    private companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onViewCreated.
         */
        const val TIMER_MILLIS_LEFT = "timerMillisLeft"
    }
}
