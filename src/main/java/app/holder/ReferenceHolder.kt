package app.holder

/** Holds the object a chart callback works for, such as the candle view model that loads older history. */
class ReferenceHolder(@JvmField val target: Any)
