package app.mapper2

/**
 * The settings screen's local source of agreements. The settings view model receives it from the
 * preferences feature beside [AgreementConverter]; the agreements themselves come from the
 * positions repository.
 */
class AgreementLocalSource
