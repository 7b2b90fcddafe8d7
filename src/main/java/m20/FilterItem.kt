package m20

/** FilterItem under the name that the first commit's imports give it. */
typealias FilterItem = app.history.model.FilterItem
