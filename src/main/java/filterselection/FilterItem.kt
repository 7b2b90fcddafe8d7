package filterselection

/** FilterItem under the name that the first commit's imports give it. */
typealias FilterItem<T> = filterbase.FilterItem<T>
