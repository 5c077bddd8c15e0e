/*
 * Holds seven permission switches from the settings. Each is a boxed Integer, read back unchanged
 * through an is-prefixed getter.
 */
package app.sob.android.network.response.settingsResponse;

public class AndroidPermissions {
    private Integer isEnableCameraPermission;
    private Integer isEnablePhotoPermission;
    private Integer isEnableVideoPermission;
    private Integer isEnableContactsPermission;
    private Integer isEnableAudioPermission;
    private Integer isEnableForgroundLocationPermission;
    private Integer isEnableBackgroundLocationPermission;

    /**
     * Returns the boxed value as it is, which may be null. Unboxing a null into an int, or
     * comparing it with == against an int, throws NullPointerException, so callers must check for
     * null first.
     */
    public Integer isEnableCameraPermission() {
        return isEnableCameraPermission;
    }

    public Integer isEnablePhotoPermission() {
        return isEnablePhotoPermission;
    }

    public Integer isEnableVideoPermission() {
        return isEnableVideoPermission;
    }

    public Integer isEnableContactsPermission() {
        return isEnableContactsPermission;
    }

    public Integer isEnableAudioPermission() {
        return isEnableAudioPermission;
    }

    public Integer isEnableForgroundLocationPermission() {
        return isEnableForgroundLocationPermission;
    }

    public Integer isEnableBackgroundLocationPermission() {
        return isEnableBackgroundLocationPermission;
    }
}
