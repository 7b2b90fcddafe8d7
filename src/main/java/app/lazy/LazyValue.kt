package app.lazy

/** A value made by [initializer] on first read, on one thread; read through `by`. */
class LazyValue<T>(initializer: () -> T) : Lazy<T> by lazy(LazyThreadSafetyMode.NONE, initializer)
