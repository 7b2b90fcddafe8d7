package ru.melrano.mobile.core.markdown.sbermarkdown.marker.exception

/**
 * Thrown when styled-text markup (a ^[text](style:value) node) is malformed.
 */
class TextMarkerException(message: String) : RuntimeException(message)
