package publicationtitle

/** The publication title section's view model, under the name that its delegate resolves. */
typealias PublicationTitleDelegateViewModel = app.feed.sections2.PublicationTitleViewModel
