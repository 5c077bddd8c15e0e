/*
 * Removes any bubble metadata from a notification builder by setting it to null.
 */
package app.compat;

import android.app.Notification;

public final class BubbleMetadataApi {
    public static void clearBubbleMetadata(Notification.Builder b) {
        b.setBubbleMetadata(null);
    }
}
