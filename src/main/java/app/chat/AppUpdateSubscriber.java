package app.chat;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayDeque;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateSubscriber implements ma.e_2, ma.h_2, ik.o_2.b_2 {
    public final Object payload;

    public AppUpdateSubscriber(Object obj) {
        this.payload = obj;
    }

    @Override
    public final ma.i_2 d(Object obj) {
        String topic = (String) this.payload;
        hd.l0_2 subscriber = (hd.l0_2) obj;
        com.google.firebase.messaging.a_2 firebaseState = FirebaseMessaging.m;
        subscriber.getClass();
        hd.i0_2 operation = new hd.i0_2("S", topic);
        hd.j0_2 store = subscriber.h;
        synchronized (store) {
            hd.g0_2 queue = store.a;
            String serialized = operation.c;
            queue.getClass();
            if (!TextUtils.isEmpty(serialized)) {
                if (!serialized.contains(queue.c)) {
                    synchronized (queue.d) {
                        if (queue.d.add(serialized)) {
                            queue.e.execute(new y4.c_2(1, queue));
                        }
                    }
                }
            }
        }
        ma.j_2 completionSource = new ma.j_2<>();
        synchronized (subscriber.e) {
            String key = operation.c;
            ArrayDeque arrayDeque;
            if (subscriber.e.containsKey(key)) {
                arrayDeque = (ArrayDeque) subscriber.e.getOrDefault(key, null);
            } else {
                arrayDeque = new ArrayDeque();
                subscriber.e.put(key, arrayDeque);
            }
            arrayDeque.add(completionSource);
        }
        ma.c0_2 task = completionSource.a;
        subscriber.e();
        return task;
    }

    @Override
    public final void e(Exception exc) {
        SplashFragment splashFragment = (SplashFragment) this.payload;
        int splashState = SplashFragment.START_STATE;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        exc.printStackTrace();
        androidx.fragment.app.a1_2.p(splashFragment, "Unable to update the app. Please try again later");
        splashFragment.prepareAds();
    }
}
