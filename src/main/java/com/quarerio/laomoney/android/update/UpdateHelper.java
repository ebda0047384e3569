package com.quarerio.laomoney.android.update;

/**
 * Types shared by the update classes.
 */
public final class UpdateHelper {

    private UpdateHelper() {
    }

    /**
     * Answer of the screen that asks for the install-unknown-apps permission (see
     * AndroidOPermissionActivity): onConfirm once it is granted, onCancel when it is refused.
     */
    public interface PermissionCallback {
        void onConfirm();

        void onCancel();
    }
}
