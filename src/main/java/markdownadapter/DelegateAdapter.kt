package markdownadapter

/** MarkwonAdapter under the name that the first commit's imports give it. */
typealias DelegateAdapter = io.noties.markwon.recycler.MarkwonAdapter
