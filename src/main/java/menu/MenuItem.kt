package menu

import composite.CompositeContainer

/**
 * An item of a menu: its id and the action that choosing it runs.
 */
abstract class MenuItem {

    abstract val id: Int

    abstract val action: CompositeContainer<*>
}
