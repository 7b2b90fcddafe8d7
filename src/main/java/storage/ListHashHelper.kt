package storage

/** ListHashHelper under the name that the first commit's imports give it. */
typealias ListHashHelper = app.cachefactory.ListHashHelper
