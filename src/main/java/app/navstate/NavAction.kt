package app.navstate

/**
 * A navigation action: dispatched to the convey store, whose reducers turn the current root state
 * and the action into the next state.
 */
interface NavAction
