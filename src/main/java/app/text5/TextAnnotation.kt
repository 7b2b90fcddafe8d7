package app.text5

/**
 * The base of the annotations that a text carries for accessibility services (VerbatimTtsAnnotation).
 */
abstract class TextAnnotation
