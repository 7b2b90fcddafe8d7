package component

/**
 * The trade operations component type that MelmeRoModule exposes; its callers call no member.
 */
interface TradeOperationsComponent
