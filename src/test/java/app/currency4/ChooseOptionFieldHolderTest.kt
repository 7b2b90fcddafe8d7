/*
 * A Robolectric test that inflates the holder under the light app theme and counts
 * afterTextChanged calls on one watcher, before and after removing it.
 */
package app.currency4

import android.text.Editable
import android.text.TextWatcher
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.investor.R

/** The currency field's holder: a watcher added through it hears typing, and one removed no longer does. */
@RunWith(RobolectricTestRunner::class)
class ChooseOptionFieldHolderTest {

    @Test
    fun anAddedWatcherHearsTypingAndARemovedOneNoLonger() {
        // The views are inflated with the app's light theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_Light)
        val holder = ChooseOptionFieldHolder()
        // The holder is set up with an inflater and a parent before any watcher is added.
        holder.initView(LayoutInflater.from(context), FrameLayout(context))
        var heard = 0
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { heard++ }
        }

        holder.addTextWatcher(watcher)
        holder.chooseOptionField.valueView.setText("5")
        // A single setText produces exactly one afterTextChanged, so heard is 1.
        assertEquals(1, heard)
        holder.removeTextWatcher(watcher)
        holder.chooseOptionField.valueView.setText("6")
        // After removal, setText("6") leaves heard at 1, which shows the watcher no longer hears
        // changes.
        assertEquals(1, heard)
    }
}
