package view

import android.view.View

/** Something that a view is attached to while it is shown, and detached from after. */
interface ConveyHost {

    fun attachView(view: View?)

    fun detachView()
}
