package q21

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/** The views of the dialog that explains an answer: its OK button, text and title. */
class HelpTestDialogBinding(
    private val rootView: LinearLayout,
    val button: MaterialButton,
    val description: TextView,
    val title: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
