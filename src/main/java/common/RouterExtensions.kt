package common

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import inv.convey.screen.Screen
import navstate.NavStateStore
import unnamed.CommonUtils2

/** The navigation store of the nearest convey container above this fragment. */
val Fragment.router: NavStateStore
    get() = CommonUtils2.findConveyRouterInParents(this)

/** Puts [screen] in the place of the current screen. */
fun NavStateStore.replaceScreen(screen: Screen) = CommonUtils2.replaceScreens(this, screen)

/** Leaves the current screen. */
fun NavStateStore.exit() = CommonUtils2.goBack(this)

/** A tinted copy of [drawable] in [color]; null when there is no drawable. */
fun tintDrawable(drawable: Drawable?, color: Int): Drawable? =
    drawable?.let { CommonUtils2.tintDrawable(it, color) }
