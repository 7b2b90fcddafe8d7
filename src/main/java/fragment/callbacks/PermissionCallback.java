/*
 * Notified without the request data; CallbackRegistry drops it after one permission result.
 */
package fragment.callbacks;

public interface PermissionCallback {
    void onPermissionsResult();
}
