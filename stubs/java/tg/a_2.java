package tg;

/* Stand-in for the Pusher client's InternalConnection under its shrunk name, for tasks/QueryTask. */
public interface a_2 {
    void sendMessage(String message);
}
