/*
 * Builds the app info screen: a toolbar whose back button pops the Navigation back stack, a
 * version line, and a list of documents from the view model. The version comes from an AppVersion
 * taken from the fragment's scope on first use. Each list item click passes the adapter's value to
 * openInBrowser. The companion exposes the delegated properties as KProperty references.
 */
package inv.feature.profile.impl.presentation.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import feature.DependencyProvider
import inv.coreui.extensions.openInBrowser
import inv.coreui.fragment.BaseScopeFragment
import inv.feature.profile.impl.databinding.FmtProfileAppBinding
import inv.feature.profile.impl.di.ProfileFeatureImpl
import inv.feature.profile.impl.presentation.adapter.ProfileAppItemsAdapter
import inv.feature.profile.impl.presentation.viewmodel.ProfileAppInfoViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.melrano.investor.R
import app.clicks2.ViewBindingDelegate
import unnamed.setupBackNavigation
import app.version.AppVersion
import kotlin.reflect.KProperty

internal class ProfileAppInfoFragment : BaseScopeFragment(R.layout.fmt_profile_app), DependencyProvider {

    override val dependencies = listOf(ProfileFeatureImpl.INSTANCE)

    private val binding by ViewBindingDelegate(FmtProfileAppBinding::bind)
    private val viewModel: ProfileAppInfoViewModel by viewModel()

    /**
     * NONE is enough because the value is first read in onViewCreated on the main thread, so the
     * scope lookup runs then, not at construction.
     */
    private val appInfoProvider: AppVersion by lazy(LazyThreadSafetyMode.NONE) { scope.get<AppVersion>() }

    private lateinit var adapter: ProfileAppItemsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.apply {
            setupBackNavigation()
            title = getString(R.string.profile_app)
            // Set after setupBackNavigation, so any navigation listener it installed is replaced
            // by this pop of the back stack.
            setNavigationOnClickListener { findNavController().popBackStack() }
        }

        binding.version.text = getString(R.string.profile_app_version, appInfoProvider.name)

        // Recreated on every view creation so it is tied to the current view hierarchy; lateinit
        // because no view exists at construction.
        adapter = ProfileAppItemsAdapter { requireContext().openInBrowser(it) }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)

        // requireNotNull throws IllegalArgumentException with this message if the divider drawable
        // cannot be loaded.
        binding.list.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).also {
                it.setDrawable(
                    requireNotNull(
                        ContextCompat.getDrawable(requireContext(), R.drawable.divider_common),
                    ) { "Drawable cannot be null." },
                )
            },
        )

        // Filled once, after the adapter and layout manager are attached to the list.
        adapter.setItems(viewModel.docs)
    }

    companion object {
        /** The delegated properties: binding, viewModel, appInfoProvider, as the shared click listeners read them. */
        @JvmField
        val bindingProperties: Array<KProperty<Any>> = arrayOf(ProfileAppInfoFragment::binding, ProfileAppInfoFragment::viewModel, ProfileAppInfoFragment::appInfoProvider)
    }
}
