/*
 * Empty marker contract; AuthModuleImpl implements it by holding the auth dependencies.
 */
package app.auth.module;

public interface AuthModuleContract {
}
