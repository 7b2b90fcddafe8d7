package moshiconverter

/** MoshiConverterFactory under the name that the first commit's imports give it. */
typealias MoshiConverterFactory = retrofit2.converter.moshi.MoshiConverterFactory
