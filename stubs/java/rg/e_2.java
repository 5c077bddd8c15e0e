package rg;

import org.json.JSONException;
import org.json.JSONObject;

import qg.b_2;

/* Stand-in for the Pusher client's InternalChannel under its shrunk name, for tasks/QueryTask:
   n() = toUnsubscribeMessage, k(state) = updateState. */
public class e_2 implements Comparable<e_2> {
    public final String name;
    public volatile b_2 state = b_2.INITIAL;

    public e_2(String name) {
        this.name = name;
    }

    public String n() {
        try {
            return new JSONObject().put("event", "pusher:unsubscribe")
                    .put("data", new JSONObject().put("channel", name)).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Only stores the state; Pusher's updateState also notifies the listener on SUBSCRIBED.
     */
    public void k(b_2 state) {
        this.state = state;
    }

    @Override
    public int compareTo(e_2 other) {
        return name.compareTo(other.name);
    }
}
