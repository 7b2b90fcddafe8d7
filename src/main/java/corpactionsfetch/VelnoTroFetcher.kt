package corpactionsfetch

/** VelnoTroFetcher under the name that the first commit's imports give it. */
internal typealias VelnoTroFetcher = app.velnotro.data.VelnoTroFetcher
