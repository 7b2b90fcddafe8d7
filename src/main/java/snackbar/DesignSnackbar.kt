package snackbar

/** DesignSnackbar under the name that the first commit's imports give it. */
typealias DesignSnackbar = app.snackbar.DesignSnackbar
