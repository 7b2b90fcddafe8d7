package b00

/** FilterItem under the name that the first commit's imports give it. */
typealias FilterItem<T> = app.history.filter.base.FilterItem<T>
