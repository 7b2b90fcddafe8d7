package articlecache

/** ArticleLocalSource under the name that the first commit's imports give it. */
typealias ArticleLocalSource = localsource.ArticleLocalSource
