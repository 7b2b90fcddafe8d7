/*
 * Shows a Material alert built from an AlertData read out of the fragment arguments.
 * onCreateDialog treats buttonsState as a bit mask to choose which buttons appear. Where a button
 * text is missing, it falls back to a string resource. If the dialog is dismissed while resultSent
 * is still false and buttonsState is not DEFAULT_BUTTONS, onDismiss posts a fragment result under
 * "requestAlert". That result carries a button id derived from the mask.
 */
package inv.coreui.alert

import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import alerts.AlertButton1Listener
import alerts.AlertButton2Listener
import alerts.AlertButton4Listener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import ru.melrano.investor.R

/**
 * Алерт с настраиваемой кноправленностью кнопок
 * AlertDialogFragment.
 */
class AlertDialogFragment : DialogFragment() {

  /**
   * Throws when the arguments hold no AlertData under KEY_ALERT_DATA; on API 33 and later the
   * typed getParcelable overload is used.
   */
  val alertData: AlertData by lazy(LazyThreadSafetyMode.NONE) {
    requireNotNull(
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requireArguments().getParcelable(KEY_ALERT_DATA, AlertData::class.java)
      } else {
        @Suppress("DEPRECATION")
        requireArguments().getParcelable<AlertData>(KEY_ALERT_DATA)
      }
    )
  }

  @JvmField
  var resultSent = false

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = MaterialAlertDialogBuilder(requireActivity(), R.style.InvestorAlertDialogThemeOverlay)

    val title = alertData.title
      ?: getString(R.string.error_title_default)

    // A long title gets its own TextView with the title text appearance and equal padding on all
    // four sides, instead of the builder's standard title.
    if (alertData.isTitleLong) {
      val titleTextView: TextView = TextView(context).apply {
        this.text = title
        setTextAppearance(R.style.MaterialAlertDialog_Inv_Title_Text)
        val padding = this@AlertDialogFragment.resources.getDimensionPixelSize(R.dimen.ds_padding_xxmedium_large)
        setPadding(padding, padding, padding, padding)
      }
      builder.setCustomTitle(titleTextView)
    } else {
      builder.setTitle(title)
    }

    // The message is parsed as HTML in compact mode; a null message leaves the dialog without one.
    alertData.message?.let { message ->
      builder.setMessage(HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_COMPACT))
    }

    // buttonsState is a bit mask: 1 - positive, 2 - negative, 4 - neutral
    if (alertData.buttonsState != DEFAULT_BUTTONS) {
      if ((alertData.buttonsState and 1) == 1) {
        builder.setPositiveButton(
          alertData.positiveButtonText
            ?: getString(R.string.alert_dialog_button_positive),
          AlertButton1Listener(this),
        )
      }
      if ((alertData.buttonsState and 2) == 2) {
        builder.setNegativeButton(
          alertData.negativeButtonText
            ?: getString(R.string.alert_dialog_button_negative),
          AlertButton2Listener(this),
        )
      }
      if ((alertData.buttonsState and 4) == 4) {
        builder.setNeutralButton(
          alertData.neutralButtonText
            ?: getString(R.string.alert_dialog_button_neutral),
          AlertButton4Listener(this),
        )
      }
    } else {
      // With DEFAULT_BUTTONS only a neutral button with no listener is shown, and onDismiss then
      // posts no result.
      builder.setNeutralButton(R.string.alert_dialog_button_neutral, null)
    }

    return builder.create()
      .apply {
        window?.setBackgroundDrawableResource(R.drawable.bg_alert_dialog)
      }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    if (alertData.buttonsState != DEFAULT_BUTTONS && !resultSent) {
      // Picks 2 when the negative bit is set, otherwise 4 when the neutral bit is set, otherwise
      // 1. For example, a mask of 5 yields 4 and a mask of 3 yields 2.
      val dismissId = if (alertData.buttonsState and 2 != 2) {
        if (alertData.buttonsState and 4 != 4) {
          1
        } else {
          4
        }
      } else {
        2
      }
      parentFragmentManager.setFragmentResult(
        "requestAlert",
        bundleOf(
          "alertButtonClick" to dismissId,
        )
      )
    }
  }

  companion object {
    const val DEFAULT_BUTTONS = 0
    private const val KEY_ALERT_DATA = "alertData"
  }
}
