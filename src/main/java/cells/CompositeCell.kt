package cells

/** BindableItem under the name that the first commit's imports give it. */
typealias CompositeCell<T> = app.cells.BindableItem<T>
