package app.analytics;

import android.content.Intent;

/** Stand-in for what the measurement service offers its helper: stop a start id, end a wakeful intent. */
public interface ServiceCallbacks {
    boolean stopForStartId(int startId);

    void completeWakefulIntent(Intent intent);
}
