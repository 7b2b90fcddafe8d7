package f21

/** TermConverter under the name that the first commit's imports give it. */
typealias TermConverter = termsconverter.TermConverter
