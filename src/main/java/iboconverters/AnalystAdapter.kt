package iboconverters

/** AnalystAdapter under the name that the first commit's imports give it. */
typealias AnalystAdapter = app.elrano.json.AnalystAdapter
