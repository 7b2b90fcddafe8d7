package cells

/** BindableItem under the name that the first commit's imports give it. */
typealias BaseCell<T> = app.cells.BindableItem<T>
