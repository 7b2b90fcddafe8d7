package app.entries

/** EntryCollector under the name that the first commit's imports give it. */
typealias EntryCollector<T> = snapshot.EntryCollector<T>
