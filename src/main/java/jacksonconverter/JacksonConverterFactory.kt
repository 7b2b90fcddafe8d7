package jacksonconverter

/** JacksonConverterFactory under the name that the first commit's imports give it. */
typealias JacksonConverterFactory = retrofit2.converter.jackson.JacksonConverterFactory
