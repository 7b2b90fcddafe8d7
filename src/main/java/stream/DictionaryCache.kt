package stream

/** DictionaryCache under the name that the first commit's imports give it. */
internal typealias DictionaryCache = cache.DictionaryCache
