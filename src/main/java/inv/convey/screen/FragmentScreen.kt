/*
 * Screen backed by a Fragment identified by its class name, with a replace flag defaulting to true
 * and extras allocated only on first access.
 */
package inv.convey.screen

import androidx.fragment.app.Fragment
import app.extras.ExtrasHolder
import inv.convey.screen.extra.LazyExtrasContainer
import kotlin.reflect.KClass

abstract class FragmentScreen(
    val fragmentName: String,
    val replace: Boolean = true
) : Screen(), ExtrasHolder by LazyExtrasContainer() {

    constructor(fragmentClass: KClass<out Fragment>, replace: Boolean = true) : this(fragmentClass.java.name, replace)

    /**
     * Equal only for the same runtime class and screenId; fragmentName, replace and extras are not
     * compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FragmentScreen
        if (screenId != other.screenId) return false
        return true
    }

    override fun hashCode() = fragmentName.hashCode()
}
