package categorydetail

/** ProductCellMapper under the name that the first commit's imports give it. */
typealias CategoryDetailMapper = app.format.period.ProductCellMapper
