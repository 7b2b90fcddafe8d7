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
