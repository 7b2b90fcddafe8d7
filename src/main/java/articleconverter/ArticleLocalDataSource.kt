package articleconverter

/** ArticleLocalDataSource under the name that the first commit's imports give it. */
typealias ArticleLocalDataSource = datasource.ArticleLocalDataSource
