/*
 * Runnable keyed by a kind number and one owner object. Its default branch reads a flag while
 * holding the lock of the messaging object's g state: an explicit Boolean in c wins, otherwise the
 * value comes from the outer object's a.h(). Only when the result is true is d() called on the
 * messaging object.
 */
package app.tasks;


import app.tasks.v_2;

import oh.n_2;

public final class ChannelTask implements Runnable {

    public final int kind;
    public final Object owner;

    public ChannelTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                n_2.f((v_2) owner, "this$0");
                throw null;
            default:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) owner;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
                FirebaseMessaging.a_2 state = firebaseMessaging.g;
                boolean booleanValue;
                // state.a() and the read of c happen while holding the state's monitor, so they
                // act as one step against any other code that synchronizes on the same object.
                synchronized (state) {
                    state.a();
                    Boolean bool = state.c;
                    // A null c means no explicit setting, so, for example, c == null with a.h()
                    // returning true yields true and d() runs.
                    booleanValue = bool != null ? bool.booleanValue() : state.this$0.a.h();
                }
                if (booleanValue) {
                    firebaseMessaging.d();
                    return;
                }
                return;
        }
    }
}
