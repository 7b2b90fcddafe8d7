package mapper

/**
 * The margin detail interactor's error mapper; the interactor maps the detail's server errors to
 * DetailState itself and calls nothing here.
 */
class ErrorMapper
