package app.bpi

/** The content service's settings source, under the name the stories section delegate imports. */
typealias BpiConfigSource = app.contentapi.TitleProvider
