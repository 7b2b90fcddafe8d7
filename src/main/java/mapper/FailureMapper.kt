package mapper

/**
 * The margin detail interactor's failure mapper; the interactor maps socket failures to
 * DetailState itself and calls nothing here.
 */
class FailureMapper
