package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import inv.feature.corpactionsbuybacks.impl.presentation.BuybackParticipateScreen
import inv.feature.corpactionsbuybacks.impl.presentation.participate.models.ParticipateParams
import ru.melrano.investor.R
import ui.common.ThemeAttrs
import unnamed.CommonUtils2.Companion.tintDrawable

/**
 * The helpers of [CommonUtils2] that reach into one feature each (the app's snackbar, the buyback
 * participation screen). They stand apart so that the shared helpers build without those features.
 */
object FeatureHelpers {

    @JvmStatic
    fun makeWarningSnackbar(
        context: Context,
        rootView: ViewGroup,
        message: String,
        anchorView: View? = null,
        bottomMargin: Int = 0,
        duration: Int = 9,
    ): app.snackbar.Snackbar {
        // The !! throws if the drawable resource can't be loaded.
        val warningDrawable = tintDrawable(
            androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ds_ic_36_round_speech_bubble_exclamation)!!,
            ThemeAttrs.resolveColor(R.attr.ds_iconWarning, context)
        )
        val snackbar = app.snackbar.Snackbar.make(duration, rootView, message)
        snackbar.setAnchorView(anchorView)
        snackbar.offset = bottomMargin
        snackbar.setIcon(warningDrawable)
        return snackbar
    }

    /**
     * Throws if arguments are absent or hold nothing under "convey_screen", the key written by
     * setScreenArgument.
     */
    @JvmStatic
    fun getParticipateParams(screen: Fragment): ParticipateParams =
        (lazy(LazyThreadSafetyMode.NONE) {
            screen.requireArguments().getParcelable<BuybackParticipateScreen>("convey_screen")
        }.value as BuybackParticipateScreen).participateParams
}
