package menu

/**
 * Something that happened in a menu; each kind of event is its own subclass.
 */
abstract class MenuEvent
