/*
 * One-method callback through which a permission request reports its grant.
 */
package app.permission.request;

/**
 * Told once a storage permission request has been answered with a grant.
 */
public interface PermissionListener {
    void onStoragePermissionChecked();
}
