/*
 * Builds the login screen, using the LoginScreen arguments to create its view model and filling
 * the toolbar, title, agreement link and buttons once the view exists. The view model's alert
 * events drive a progress indicator and an error dialog. Its navigator's events are mapped onto
 * the navigation delegate or onto forward routes. Feature settings choose which login buttons
 * appear, and the presenter receives calls at set lifecycle points.
 */
package inv.feature.auth.main.presentation.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.version.AppVersion
import app.bundle.BundleCompat
import auth.callbacks.AuthListener
import app.clicks.ScreenClickListener
import unnamed.findConveyRouterInParents
import unnamed.navigateForward
import layout.binding.ScreenBinding
import app.ui.click3.ClickDispatcher
import auth.flags.AuthSettings
import inv.coreui.extensions.attachDelegates
import inv.coreui.extensions.openInBrowserFromFragment
import inv.coreui.fragment.BaseScopeFragment
import inv.extensions.launchAndCollectIn
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.AuthNavigationEvent
import inv.feature.auth.main.presentation.navigation.CreatePinScreen
import inv.feature.auth.main.presentation.navigation.EnterCardScreen
import inv.feature.auth.main.presentation.navigation.LoginScreen
import inv.feature.auth.main.presentation.viewmodel.LoginViewModel
import app.listeners2.LoginMenuClickListener
import app.alert2.RichAlertStateHolder.AlertState
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import progress.showProgress
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment
import ru.melrano.investor.R
import app.ui.scroll.setLinkText
import theme.getThemeColor
import app.clicks2.ViewBindingDelegate

class LoginFragment :
    BaseScopeFragment(R.layout.auth_main_new_login_fragment)
{

    private val binding by ViewBindingDelegate(ScreenBinding::bind)

    /**
     * Read once from the "convey_screen" argument; requireNotNull throws if the arguments lack a
     * LoginScreen, and lazy without synchronization means no lock is taken on access.
     */
    private val screenData: LoginScreen by lazy(LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", LoginScreen::class.java))
    }

    /**
     * Both view model parameters come from screenData, so the first access to viewModel also reads
     * the arguments.
     */
    val viewModel: LoginViewModel by viewModel {
        parametersOf(
            screenData.authCode,
            screenData.state
        )
    }

    override val dependencies = listOf(AuthMainFeatureModule)

    private val navigationDelegate = LoginNavigationFragmentDelegate(this)

    /**
     * These three are resolved from the scope only on first use, which is in onViewCreated, so the
     * scope must be ready by then.
     */
    private val version by lazy(LazyThreadSafetyMode.NONE) { scope.get<AppVersion>() }

    val presenter by lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthListener>() }

    private val gosIdInteractor by lazy(LazyThreadSafetyMode.NONE) { scope.get<AuthSettings>() }

    init {
        // Attaching in init registers the delegate at construction, before any lifecycle callback
        // of this fragment runs.
        attachDelegates(navigationDelegate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onCreate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (viewModel.demoModeToggle.isDemoModeEnabled()) {
            // The span runs from 0 to the full length, so the whole demo title takes the brand
            // color.
            val demoTitle = SpannableString(getText(R.string.login_demo_title)).apply {
                setSpan(
                    ForegroundColorSpan(getThemeColor(R.attr.ds_colorBrand, requireContext())),
                    0,
                    this.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Added only in demo mode; SHOW_AS_ACTION_ALWAYS keeps the item in the toolbar itself
            // rather than an overflow menu.
            binding.toolbar.menu.add(demoTitle).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener(
                    LoginMenuClickListener(this@LoginFragment)
                )
            }
        }

        binding.toolbar.navigationIcon = null

        // The version name fills the placeholder of the title string.
        binding.titleText.text =
            getString(R.string.auth_main_login_app_version, version.name)

        // The agreement subtitle gets a brand-colored link whose click opens the user agreement in
        // a browser.
        setLinkText(
            binding.subtitleText,
            R.string.auth_main_login_agreement,
            getThemeColor(R.attr.ds_colorBrand, requireContext()),
            true,
            {
                openInBrowserFromFragment(
                    "https://docs.example/investments/user-agreement.pdf"
                )
            }
        )

        // The card button and the main button's icon are driven by the same flag in opposite ways:
        // with registration enabled the card button is visible and the main button has no icon,
        // and with it disabled the card button is gone and the icon is set.
        binding.cardLoginButton.visibility =
            if (!gosIdInteractor.isBankCardRegistrationEnabled()) View.GONE else View.VISIBLE

        if (gosIdInteractor.isBankCardRegistrationEnabled()) {
            binding.loginButton.icon = null
        } else {
            binding.loginButton.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_22_logo_sber)
        }

        // Every event passes through showProgress, so any event other than Dismissed hides the
        // progress indicator.
        viewModel.events.launchAndCollectIn(viewLifecycleOwner) { event ->
            showProgress(event == AlertState.Dismissed.INSTANCE)
            when (event) {
                is AlertState.Shown -> {
                    // The presenter is told before the dialog is shown; the fixed tag names the
                    // dialog in the fragment manager.
                    presenter.onPinCreated()
                    DesignRichAlertDialogFragment.show(this, event.alertData, "LoginErrorDesignRichAlertDialogFragment")
                }

                // Remaining events need no handling on this screen.
                AlertState.Idle.INSTANCE, is AlertState.Error, AlertState.Hidden.INSTANCE -> Unit
                // Dismissed, shown while loading, needs no branch of its own because showProgress
                // above already handled it.
                AlertState.Dismissed.INSTANCE -> Unit
            }
        }

        // Navigator events are observed against the fragment lifecycle but collected with the view
        // lifecycle, so handlers only run while the view exists.
        viewModel.navigator.observeEvents(lifecycle)
            .launchAndCollectIn(viewLifecycleOwner) { event ->
                when (event) {
                    is AuthNavigationEvent.ErrorReceived -> {
                        // The error event's payload is passed to the delegate as a URL to open.
                        navigationDelegate.openUrl(event.payload)
                    }

                    is AuthNavigationEvent.ProgressChanged -> {
                        // The event's enabled value is passed into the CreatePinScreen route.
                        navigationDelegate.fragment.findConveyRouterInParents().navigateForward(
                            CreatePinScreen(event.enabled)
                        )
                    }

                    is AuthNavigationEvent.CancelRequested -> navigationDelegate.openPinScreen()
                    is AuthNavigationEvent.BackPressed -> navigationDelegate.fragment.findConveyRouterInParents().navigateForward(
                        EnterCardScreen.instance
                    )
                    else -> Unit
                }
            }

        binding.loginButton.setOnClickListener(ScreenClickListener(this, 4))
        binding.cardLoginButton.setOnClickListener(ClickDispatcher(this, 2))

        // Called last, after both collectors are attached, so events emitted in response can be
        // collected.
        presenter.onRetry()

    }
}
