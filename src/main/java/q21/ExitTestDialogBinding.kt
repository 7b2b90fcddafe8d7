package q21

import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The views of the dialog that asks whether to leave a test: its close and continue buttons. */
class ExitTestDialogBinding(
    private val rootView: LinearLayout,
    val closeButton: MaterialButton,
    val continueButton: MaterialButton,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
