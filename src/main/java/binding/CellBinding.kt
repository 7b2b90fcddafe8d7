package binding

/** ViewBinding under the name that the first commit's imports give it. */
typealias CellBinding = androidx.viewbinding.ViewBinding
