/*
 * Shows an empty Space and routes the user onward from the ProxyLoginScreen read out of its
 * arguments. When both authCode and state are non-empty, it replaces the screens in the nearest
 * parent router with a LoginScreen carrying them. Otherwise it collects the view model's action
 * flow and dispatches each command to that router. The view model is resolved lazily from Koin
 * against this fragment's store and scope, so only the second path creates it.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)
package inv.feature.auth.main.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import app.bundle.BundleCompat
import inv.coreui.fragment.BaseScopeFragment
import inv.extensions.launchAndCollectIn
import inv.feature.auth.main.di.AuthMainFeatureModule
import inv.feature.auth.main.presentation.navigation.LoginScreen
import inv.feature.auth.main.presentation.viewmodel.ProxyLoginViewModel
import inv.feature.auth.navigation.ProxyLoginScreen
import unnamed.findConveyRouterInParents
import unnamed.replaceScreens
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel

internal class ProxyLoginFragment : BaseScopeFragment(0) {
    /**
     * Throws when the arguments hold no ProxyLoginScreen under "convey_screen".
     */
    private val screenData by lazy(mode = LazyThreadSafetyMode.NONE) {
        requireNotNull(BundleCompat.getParcelableCompat(requireArguments(), "convey_screen", ProxyLoginScreen::class.java)) as ProxyLoginScreen
    }

    private val viewModel: ProxyLoginViewModel by run {
        val ownerProducer = { this }
        lazy(mode = LazyThreadSafetyMode.NONE) {
            val viewModelStore = ownerProducer().viewModelStore
            resolveViewModel(
                ProxyLoginViewModel::class,
                viewModelStore,
                null, defaultViewModelCreationExtras,
                null,
                getKoinScope(),
                null
            )
        }
    }

    private val navigationDelegate = LoginNavigationFragmentDelegate(this)

    override val dependencies = listOf(AuthMainFeatureModule)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No layout is inflated, because the fragment only routes.
        return Space(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-empty code with an empty state, or the reverse, takes the view model path.
        if (screenData.authCode.isNotEmpty() && screenData.state.isNotEmpty()) {
            navigationDelegate.fragment.findConveyRouterInParents().replaceScreens(LoginScreen(screenData.authCode, screenData.state))
        } else {
            viewModel.action.launchAndCollectIn(viewLifecycleOwner) { command ->
                findConveyRouterInParents().dispatch(command)
            }
        }
    }
}
