package recycler

/** BindableItem under the name that the first commit's imports give it. */
typealias RecyclerCell<T> = app.cells.BindableItem<T>
