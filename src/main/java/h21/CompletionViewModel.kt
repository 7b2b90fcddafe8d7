package h21

/** CompletionViewModel under the name that the first commit's imports give it. */
typealias CompletionViewModel = completion.CompletionViewModel
