package common.converter

/** Converter under the name that the first commit's imports give it. */
typealias Converter<T1, T2> = converter.Converter<T1, T2>
