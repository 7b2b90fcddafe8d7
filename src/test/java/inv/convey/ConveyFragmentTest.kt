/*
 * Drives ConveyFragment inside a Robolectric FragmentActivity. Its screens' fragments are
 * TextViews that show a name, so the visible child fragments can be read as a list of names.
 * ConveyBinder.bind attaches a reducer chain and a starting RootNavState with two stacks: 106
 * holding login and 100 holding portfolio. dispatch then feeds Forward, Back, SelectStack and
 * ShowDialog through that chain. The first test follows stack moves, a dialog and system back; the
 * second moves through both stacks, recreates the activity and rebinds the restored fragment.
 */
package inv.convey

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.navigation3.NavStateBuilder
import app.navigation4.BackCallbackReducer
import app.navigation4.BatchNavReducer
import app.navigation4.RootNavReducer
import inv.convey.action.Back
import inv.convey.action.Forward
import inv.convey.action.SelectStack
import inv.convey.action.ShowDialog
import inv.convey.screen.FragmentDialog
import inv.convey.screen.FragmentScreen
import inv.convey.screen.screenData
import inv.convey.state.RootNavState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The navigator: ConveyFragment shows the current stack's top screen as a child fragment, follows
 * the actions dispatched through the reducers, shows dialogs, and comes back after recreation.
 */
@RunWith(RobolectricTestRunner::class)
class ConveyFragmentTest {

    /**
     * A screen that keeps its name across recreation by writing it to the parcel. CREATOR reads
     * the name back, and the restore test depends on that.
     */
    class NameScreen(val name: String) : FragmentScreen(NameFragment::class) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NameScreen> {
                // The !! relies on the parcel having been written by writeToParcel above, which
                // always writes a non-null name.
                override fun createFromParcel(source: Parcel) = NameScreen(source.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<NameScreen>(size)
            }
        }
    }

    class NameFragment : Fragment() {
        /**
         * The NameScreen this fragment was opened for, read through screenData.
         */
        private val screen: NameScreen by screenData()
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            TextView(requireContext()).apply { text = screen.name }
    }

    /**
     * A dialog screen with no state to write to the parcel.
     */
    class PlainDialog : FragmentDialog(PlainDialogFragment::class) {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    class PlainDialogFragment : DialogFragment()

    private fun initialState(): RootNavState {
        val builder = NavStateBuilder()
        /**
         * Stack 106, holding only login, is what shows right after bind in the first test.
         */
        builder.addStack(106) { it.addScreen(NameScreen("login")) }
        builder.addStack(100) { it.addScreen(NameScreen("portfolio")) }
        return builder.build()
    }

    private fun shown(convey: ConveyFragment): List<String> {
        // Idles the main looper first so that pending fragment transactions commit. Only visible
        // children are listed, and each one's view must be a TextView.
        ShadowLooper.idleMainLooper()
        return convey.childFragmentManager.fragments.filter { it.isVisible }.map { ((it.view) as TextView).text.toString() }
    }

    /**
     * Dialogs are children of the same fragment manager and are picked out by type.
     */
    private fun dialogs(convey: ConveyFragment) = convey.childFragmentManager.fragments.filterIsInstance<DialogFragment>()

    @Test
    fun showsTheTopScreenOfTheCurrentStack() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val convey = ConveyFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, convey).commitNow()
        var exits = 0
        // RootNavReducer is wrapped by BatchNavReducer and then by BackCallbackReducer. The lambda
        // counts exits, and the count is checked once the back history runs out at the end.
        ConveyBinder.bind(convey, BackCallbackReducer(BatchNavReducer(RootNavReducer(0))) { exits++ }, initialState())
        assertEquals(listOf("login"), shown(convey))

        // Forward pushes both screens in order, so b is on top with a under it.
        convey.dispatch(Forward(listOf(NameScreen("a"), NameScreen("b"))))
        assertEquals(listOf("b"), shown(convey))
        convey.dispatch(Back)
        assertEquals(listOf("a"), shown(convey))
        convey.dispatch(SelectStack(100))
        assertEquals(listOf("portfolio"), shown(convey))
        // Each stack keeps its own history, so returning to 106 shows a, not login.
        convey.dispatch(SelectStack(106))
        assertEquals(listOf("a"), shown(convey))

        convey.dispatch(ShowDialog(PlainDialog()))
        shown(convey)
        assertEquals(1, dialogs(convey).size)
        // A dialog that the user closes takes itself off the queue.
        dialogs(convey).single().dismiss()
        shown(convey)
        // The dismissed dialog is also gone from the state's dialog queue.
        assertEquals(0, convey.state.dialogState.queue.size)

        // System back goes through the reducer chain: it pops a, leaving login.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("login"), shown(convey))
        // At the root of stack 106, a second back keeps login on screen and runs the exit lambda
        // once.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(listOf("login"), shown(convey))
        assertEquals(1, exits)
    }

    @Test
    fun comesBackAfterRecreation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val convey = ConveyFragment()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, convey).commitNow()
        // No BackCallbackReducer is used here, because only the restore of state is tested.
        ConveyBinder.bind(convey, BatchNavReducer(RootNavReducer(0)), initialState())
        convey.dispatch(Forward(listOf(NameScreen("a"), NameScreen("b"))))
        convey.dispatch(SelectStack(100))
        convey.dispatch(Forward(listOf(NameScreen("p2"))))
        assertEquals(listOf("p2"), shown(convey))

        // recreate destroys and rebuilds the activity. The fragment manager restores
        // ConveyFragment as a new instance, so it has to be looked up again.
        controller.recreate()
        val restored = controller.get().supportFragmentManager.fragments.filterIsInstance<ConveyFragment>().single()
        // Although bind gets a fresh initialState() again, the asserts expect p2 and then b, so
        // what shows is the state saved before recreation.
        ConveyBinder.bind(restored, BatchNavReducer(RootNavReducer(0)), initialState())
        assertEquals(listOf("p2"), shown(restored))
        restored.dispatch(SelectStack(106))
        // Stack 106 comes back with its own top screen, b, intact.
        assertEquals(listOf("b"), shown(restored))
    }
}
