/*
 * Gives Compose screens a fragment base that hosts a ComposeView instead of an inflated layout and
 * wraps the subclass's renderContent in NovaTheme. The Koin scope is read from a fragmentScope
 * delegate on each access.
 */
package inv.coreui.compose.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import inv.coreui.fragment.BaseScopeFragment
import inv.di.android.fragmentScope
import org.koin.core.scope.Scope
import ru.pellalor.nova.composecore.theming.NovaTheme
import theming.NovaThemeTokenProvider

abstract class BaseScopeComposeFragment : BaseScopeFragment(0) {

    private val scopeDelegate = fragmentScope()
    final override val scope: Scope
        get() = scopeDelegate.value

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Disposes the composition when the view tree's lifecycle is destroyed, so each recreated
        // view starts a new composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Theme colour tokens are built from the fragment's context when this content lambda
            // runs.
            NovaTheme(colorTokens = NovaThemeTokenProvider(requireContext())) {
                renderContent()
            }
        }
    }

    @Composable
    abstract fun renderContent()
}
