package pc;

import tg.a_2;

/* Stand-in for the Pusher client's queued send under its shrunk name, for tasks/QueryTask:
   run() sends the message over the connection (kind 1 is the only kind called). */
public final class c_2 implements Runnable {
    private final a_2 connection;
    private final int kind;
    private final String message;

    public c_2(a_2 connection, int kind, String message) {
        this.connection = connection;
        this.kind = kind;
        this.message = message;
    }

    @Override
    public void run() {
        connection.sendMessage(message);
    }
}
