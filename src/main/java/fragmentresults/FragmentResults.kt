package fragmentresults

/** FragmentResults under the name that the first commit's imports give it. */
typealias FragmentResults = app.support.util.FragmentResults
