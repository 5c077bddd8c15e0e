package rg;

import tg.a_2;

/* Stand-in for the Pusher client's ChannelManager under its shrunk name, for tasks/QueryTask (its connection c). */
public final class d_2 {
    public final a_2 c;

    public d_2(a_2 connection) {
        this.c = connection;
    }
}
