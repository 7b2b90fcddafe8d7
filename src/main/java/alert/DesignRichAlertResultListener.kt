package alert

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import ru.pellalor.nova.core.view.alert.DesignRichAlertData
import ru.pellalor.nova.core.view.alert.DesignRichAlertDialogFragment

/**
 * Hears the results of one rich alert. A button's result runs that button's action from [data]
 * and, when [data] says so, closes [dialog]. The dismissal that every closing sends runs the
 * cancel action unless a button closed the dialog, and takes this listener off [fragmentManager].
 */
class DesignRichAlertResultListener(
    private val data: DesignRichAlertData,
    private val dialog: DesignRichAlertDialogFragment,
    private val fragmentManager: FragmentManager,
) : FragmentResultListener {

    private var closedByButton = false

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val action = when (result.getInt(DesignRichAlertDialogFragment.RESULT_ACTION)) {
            DesignRichAlertDialogFragment.RESULT_POSITIVE -> data.actionPositive
            DesignRichAlertDialogFragment.RESULT_NEGATIVE -> data.actionNegative
            DesignRichAlertDialogFragment.RESULT_NEUTRAL -> data.actionNeutral
            else -> {
                fragmentManager.clearFragmentResultListener(requestKey)
                if (!closedByButton) data.actionCancel?.invoke()
                return
            }
        }
        action?.invoke()
        if (data.dismiss) {
            closedByButton = true
            dialog.dismiss()
        }
    }
}
