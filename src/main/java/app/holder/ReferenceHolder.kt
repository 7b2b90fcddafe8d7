package app.holder

/** Holds the object a chart callback works for, such as the screen that loads more history. */
class ReferenceHolder(@JvmField val target: Any)
