package promo.model

/**
 * The fill of a promo block style; [ImageFill] is the one kind the app maps.
 */
interface Fill2
