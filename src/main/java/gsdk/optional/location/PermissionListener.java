/*
 * Told whether the requested permissions were granted or denied.
 */
package gsdk.optional.location;

public interface PermissionListener {
    void onGranted();

    void onDenied();
}
