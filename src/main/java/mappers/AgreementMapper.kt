package mappers

/** DetailRowConverter under the name that the first commit's imports give it. */
typealias AgreementMapper = converter.DetailRowConverter
