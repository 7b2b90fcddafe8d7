package sheet

/**
 * Hides the form it was handed to: the buyback participation form's cancel button and its hint's
 * button close the form through it.
 */
fun interface BottomSheetStateHolder {
    fun hide()
}
