package delegates

/** LazyValue under the name that the first commit's imports give it. */
typealias LazyValue<T> = app.lazy.LazyValue<T>
