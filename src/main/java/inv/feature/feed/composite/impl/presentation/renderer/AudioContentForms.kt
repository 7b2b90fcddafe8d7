package inv.feature.feed.composite.impl.presentation.renderer

import android.content.Context
import inv.library.composite.ui.CompositeHost

/** The context of the host's fragment, as the audio section's delegate reads its dimensions. */
internal fun CompositeHost.requireContext(): Context = getFragment().requireContext()
