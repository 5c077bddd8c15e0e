package qg;

/* Stand-in for the Pusher client's ChannelState under its shrunk name, for tasks/QueryTask. */
public enum b_2 {
    INITIAL, SUBSCRIBED, UNSUBSCRIBED
}
