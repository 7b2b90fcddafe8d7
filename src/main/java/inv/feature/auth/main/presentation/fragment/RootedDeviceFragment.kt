package inv.feature.auth.main.presentation.fragment

import feature.DependencyProvider
import app.di.module.DiModule
import inv.coreui.fragment.BaseFragment
import ru.melrano.investor.R

/**
 * Shows only the auth_main_root_warning layout, with no logic of its own.
 */
class RootedDeviceFragment : BaseFragment(R.layout.auth_main_root_warning), DependencyProvider {
    // It needs nothing from DI; being a DependencyProvider hides the bottom navigation bar.
    override val dependencies: List<DiModule> = emptyList()
}
