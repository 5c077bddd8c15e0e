/*
 * One callback object serves two unrelated roles, so the payload's runtime type must match the
 * interface being called. It is a topic name to subscribe to when used as a success continuation,
 * or the splash fragment when used as a failure listener.
 */
package app.chat;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateSubscriber implements OnFailureListener, SuccessContinuation<Object, Void> {
    public final Object payload;

    public AppUpdateSubscriber(Object obj) {
        this.payload = obj;
    }

    // The topic subscription that Firebase messaging runs once its subscriber is ready.
    @Override
    public final Task<Void> then(Object obj) {
        String topic = (String) this.payload;
        return FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    @Override
    public final void onFailure(Exception exc) {
        // Failure is reported with a short toast, but startup still moves on to ad preparation
        // rather than stopping here.
        SplashFragment splashFragment = (SplashFragment) this.payload;
        int splashState = SplashFragment.START_STATE;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        exc.printStackTrace();
        Toast.makeText(splashFragment.requireContext(), "Unable to update the app. Please try again later", Toast.LENGTH_SHORT).show();
        splashFragment.prepareAds();
    }
}
