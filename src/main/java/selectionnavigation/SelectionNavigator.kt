package selectionnavigation

/** ResourceManager under the name that the first commit's imports give it. */
typealias SelectionNavigator = app.retry.ResourceManager
