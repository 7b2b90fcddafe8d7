/*
 * Hosts the single UnavailableScreen, with the availability DI module as its dependency. onCreate
 * picks a dark or light theme and inflates a fragment container. It then wraps a chain of
 * navigation reducers in a back handler and binds that, with a one-stack initial state, to the
 * container's fragment. The other callbacks only touch the view model.
 */
package ru.melrano.sberinvestor

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentContainerView
import availability.di.AvailabilityDiModule
import app.base.ScopedActivity
import app.di.module.DiModule
import inv.convey.ConveyBinder
import inv.convey.ConveyFragment
import inv.convey.state.RootNavState
import app.navigation3.NavStateBuilder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.navigation4.BackCallbackReducer
import app.navigation4.BatchNavReducer
import ru.melrano.sberinvestor.navigation.reducer.NavLogReducer
import app.navigation4.RootNavReducer
import app.navigation4.RootNavReducer2
import ru.melrano.investor.R
import ru.melrano.sberinvestor.presentation.navigation.UnavailableScreen
import ui.ViewModelScopes
import app.calvezo.EmptyViewModel

class UnavailableActivity : ScopedActivity() {

    override val dependencies: List<DiModule> = listOf(AvailabilityDiModule)

    val viewModel: EmptyViewModel by viewModel()
    /**
     * Resolved on first use, which must come after setContentView; the non-null assertion throws
     * if the layout lacks R.id.container.
     */
    val conveyFragment: ConveyFragment by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FragmentContainerView>(R.id.container)!!.getFragment<ConveyFragment>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and inflation so the views below are built with
        // it.
        setTheme(if (ViewModelScopes.isDarkTheme(this)) R.style.AppTheme_Dark else R.style.AppTheme_Light)
        super.onCreate(savedInstanceState)

        val layoutView = layoutInflater.inflate(R.layout.activity_unavailable, null, false)
            ?: throw NullPointerException("rootView")
        // The cast requires the root of activity_unavailable to be a FragmentContainerView, or it
        // throws ClassCastException.
        setContentView(layoutView as FragmentContainerView)

        val fragment = conveyFragment
        // Reducers nest inside out, with RootNavReducer2(0) innermost; the trailing lambda ignores
        // the state it receives and finishes the activity.
        val backReducer = BackCallbackReducer(
            NavLogReducer(BatchNavReducer(RootNavReducer(RootNavReducer2(0))))
        ) { _: RootNavState -> this.finish() }

        val initialState = NavStateBuilder()
        initialState.addStack(10) {
            it.addScreen(UnavailableScreen)
        }

        ConveyBinder.bind(fragment, backReducer, initialState.build())
    }

    override fun onPause() {
        super.onPause()
        // Accessing the delegate creates the view model if needed.
        viewModel
    }

    override fun onResume() {
        super.onResume()
        // Accessing the delegate creates the view model if needed.
        viewModel
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Accessing the delegate creates the view model if needed.
        viewModel
        return super.onKeyDown(keyCode, event)
    }

}
