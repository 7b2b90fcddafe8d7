package inv.feature.auth.main.presentation.fragment

import app.dependency.DependencyProvider
import inv.coreui.fragment.BaseFragment
import ru.melrano.investor.R

/**
 * Shows only the auth_main_root_warning layout, with no logic of its own.
 */
class RootedDeviceFragment : BaseFragment(R.layout.auth_main_root_warning), DependencyProvider
