package menu

import composite.CompositeContainer

/**
 * What a menu item does when it is chosen: a composite container that a container mapper turns
 * into cells. Its type is the action's class name.
 */
abstract class MenuAction : CompositeContainer<Nothing> {

    override val type: String
        get() = javaClass.simpleName
}
