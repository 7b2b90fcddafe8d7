package inv.coreui.alert

import java.io.Serializable

/**
 * What a rich alert's button (or its dismissal) does: the dialog calls [perform], a subclass
 * writes [onClick].
 */
abstract class DesignOldAlertAction : Serializable {

    abstract fun onClick(fragment: DesignOldRichAlertDialogFragment)

    fun perform(fragment: DesignOldRichAlertDialogFragment) = onClick(fragment)
}

/** An action that runs [onClick] with the dialog whose button was tapped. */
fun DesignOldAlertAction(onClick: (DesignOldRichAlertDialogFragment) -> Unit): DesignOldAlertAction =
    object : DesignOldAlertAction() {
        override fun onClick(fragment: DesignOldRichAlertDialogFragment) = onClick.invoke(fragment)
    }
