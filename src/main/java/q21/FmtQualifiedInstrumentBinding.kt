package q21

import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding

/** The views of the dialog about an instrument for qualified investors: its two buttons. */
class FmtQualifiedInstrumentBinding(
    private val rootView: LinearLayout,
    val btnHowToGetStatus: Button,
    val btnReadAbout: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
