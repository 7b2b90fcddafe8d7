package viewstate

import app.welsaria.viewstate.TestingViewState

/** The placeholder of a group header in the list of tests while it loads. */
object LoadingHeaderItem : TestingViewState
