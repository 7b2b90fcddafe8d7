package app.auth.module;

/**
 * The type that the sign-in module binds AuthFeatureComponent under. Like AuthModuleContract, it declares no
 * methods.
 */
public interface AmountPresenter {
}
