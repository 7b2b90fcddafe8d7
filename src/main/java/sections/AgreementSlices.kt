package sections

/** SectionLoadingTracker under the name that the first commit's imports give it. */
typealias AgreementSlices = vf0.SectionLoadingTracker
