package app.tasks;

import android.app.Activity;
import android.view.Window;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/* Stand-in for androidx FrameMetricsAggregator's private API 24 part (its activities c and their frame listener d),
   for tasks/ObserverCleanup; the real class keeps both private. */
public class FrameMetricsAggregator {
    public final a_2 a = new a_2();

    public static final class a_2 {
        public final ArrayList<WeakReference<Activity>> c = new ArrayList<>();
        public final Window.OnFrameMetricsAvailableListener d = (window, frameMetrics, dropCount) -> { };
    }
}
