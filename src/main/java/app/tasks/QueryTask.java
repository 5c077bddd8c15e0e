/*
 * Runnable whose default branch handles one subscription for a d_2 subscriber. It reads the
 * subscription's n() string and passes a c_2 action, built from the subscriber's store and that
 * string, to the store's a.b. It then sets the subscription's state to UNSUBSCRIBED.
 */
package app.tasks;

import app.tasks.s;

import oh.n_2;

import pc.c_2;

import qg.b_2;

import rg.d_2;
import rg.e_2;

import tg.a_2;

import ug.f_2;

public final class QueryTask implements Runnable {

    public final int kind;
    public final Object owner;
    /**
     * Typed Comparable so that it can carry a String for kind 0 and an e_2 for the default branch;
     * whatever is passed in must implement Comparable.
     */
    public final Comparable value;

    public QueryTask(Object owner, Comparable comparable, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = comparable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Comparable comparable = this.value;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                s this$0 = (s) owner;
                String query = (String) comparable;
                n_2.f(this$0, "this$0");
                n_2.f(query, "$query");
                throw null;
            default:
                d_2 subscriber = (d_2) owner;
                e_2 subscription = (e_2) comparable;
                a_2 subscriptionStore = subscriber.c;
                String payload = subscription.n();
                // The store field is typed a_2 and cast here, so this branch requires the
                // subscriber's c to be an f_2.
                f_2 subscriptionRepository = (f_2) subscriptionStore;
                subscriptionRepository.getClass();
                c_2 action = new c_2(subscriptionRepository, 1, payload);
                // The state is set to UNSUBSCRIBED only after the b call returns.
                subscriptionRepository.a.b(action);
                subscription.k(b_2.UNSUBSCRIBED);
                return;
        }
    }
}
