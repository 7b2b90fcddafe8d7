/*
 * Turns each rename Result from the settings error flow into one snackbar. A success shows the new
 * name in a confirmation message. A failure shows an error message with a warning-tinted icon.
 * Both use the configured snackbar duration, and both read the fragment's view through the
 * delegate's fragment.
 */
package inv.feature.portfolio.pref.impl.presentation.delegate

import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.DurationUnit
import ru.melrano.investor.R
import app.snackbar.Snackbar
import ui.common.ThemeAttrs.resolveColor
import unnamed.tint

internal class SnackbarResultCollector(
    private val delegate: SettingsSnackbarDelegate
) : FlowCollector<Result<String>> {
    override suspend fun emit(value: Result<String>) {
        with(delegate.fragment) {
            // A Result is either success or failure, so each emission shows exactly one snackbar.
            if (value.isSuccess) {
                val newValue = value.getOrThrow()

                Snackbar.make(
                    5,
                    view,
                    getString(R.string.rename_snackbar_ok, newValue)
                ).apply {
                    // The configured duration is converted to whole milliseconds, so 4 seconds
                    // becomes 4000.
                    duration = delegate.bpiConfigSource.snackbarDuration().toInt(DurationUnit.MILLISECONDS)
                }.show()
            }

            if (value.isFailure) {
                // The icon needs a Context, so no failure snackbar is shown while the fragment has
                // no context.
                context?.let { c ->
                    Snackbar.make(
                        9,
                        view,
                        getString(R.string.rename_snackbar_error)
                    ).apply {
                        // The tint colour comes from the current theme's ds_iconWarning attribute.
                        val drawable = ContextCompat.getDrawable(c, R.drawable.ds_ic_36_round_speech_bubble_exclamation)
                            .tint(
                                resolveColor(
                                    R.attr.ds_iconWarning,
                                    c
                                )
                            )
                        setIcon(drawable)
                        duration = delegate.bpiConfigSource.snackbarDuration().toInt(DurationUnit.MILLISECONDS)
                    }.show()
                }
            }
        }
    }
}
