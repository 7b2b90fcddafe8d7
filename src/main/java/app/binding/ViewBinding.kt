package app.binding

/** ViewBinding under the name that the first commit's imports give it. */
typealias ViewBinding = androidx.viewbinding.ViewBinding
