package app.auth.module;

/**
 * The type that the sign-in module binds AuthStateDefaults under. Like AuthModuleContract, it declares no
 * methods.
 */
public interface ColorSpaces {
}
