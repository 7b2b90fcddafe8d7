package f21

/** LetterConverter under the name that the first commit's imports give it. */
typealias LetterConverter = termsconverter.LetterConverter
