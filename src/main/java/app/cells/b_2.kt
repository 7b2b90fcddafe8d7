package app.cells

/** BindableItem under the name that the first commit's imports give it. */
typealias b_2<T> = app.cells.BindableItem<T>
