package velnotro.creation.state

import ru.pellalor.nova.core.utils.DrawableResProvider
import ui.common.ContextProvider

/**
 * Texts are providers resolved against a Context. A null subtitle, icon or error means none is
 * shown.
 */
internal data class ValueSelectorState(
    val label: ContextProvider<CharSequence>,
    val selectedItem: SelectorItem?,
    val icon: DrawableResProvider?,
    val subtitle: ContextProvider<CharSequence>?,
    val errorMessage: ContextProvider<CharSequence>?,
    val isDisabled: Boolean,
    /** What a tap on the selector opens; the creation screen hands it in with the cell. */
    val onClick: () -> Unit = {},
)
