package app.paging

/** PagingConfig under the name that the first commit's imports give it. */
typealias PagingConfig = androidx.paging.PagingConfig
