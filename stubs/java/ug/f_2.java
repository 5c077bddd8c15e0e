package ug;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import tg.a_2;

/* Stand-in for the Pusher client's WebSocketConnection under its shrunk name, for tasks/QueryTask:
   its factory a queues work on the one event thread (a.b = queueOnEventThread), and sendMessage hands
   each frame to the socket it was given. */
public final class f_2 implements a_2 {
    public final Factory a = new Factory();
    private final Consumer<String> socket;

    public f_2(Consumer<String> socket) {
        this.socket = socket;
    }

    @Override
    public void sendMessage(String message) {
        socket.accept(message);
    }

    public static final class Factory {
        public final ExecutorService eventThread = Executors.newSingleThreadExecutor();

        public void b(Runnable runnable) {
            eventThread.execute(runnable);
        }
    }
}
