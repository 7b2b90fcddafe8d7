package binding

/** ItemBinding under the name that the first commit's imports give it. */
typealias ItemBinding = ui.itembinding.ItemBinding
