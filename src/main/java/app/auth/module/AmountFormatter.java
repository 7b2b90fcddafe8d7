package app.auth.module;

/**
 * The type that the sign-in module binds AuthAnalyticsDefaults under. Like AuthModuleContract, it declares no
 * methods.
 */
public interface AmountFormatter {
}
