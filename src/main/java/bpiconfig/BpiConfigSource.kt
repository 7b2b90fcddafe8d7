package bpiconfig

/** The content service's settings source, under the name the stories section and its click handler import. */
typealias BpiConfigSource = app.contentapi.TitleProvider
