package app.analytics;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the measurement SDK's logger: each level keeps its lines, message first. */
public class Logger {
    public final List<String> lines = new ArrayList<>();
    public final Level verbose = new Level("V");
    public final Level debug = new Level("D");
    public final Level info = new Level("I");
    public final Level error = new Level("E");

    public final class Level {
        private final String tag;

        Level(String tag) {
            this.tag = tag;
        }

        public void log(String message) {
            lines.add(tag + " " + message);
        }

        public void log(Object value, String message) {
            log(message + ": " + value);
        }

        public void logValue(Object value, String message) {
            log(value, message);
        }

        public void log(Object value, Object value2, String message) {
            log(message + ": " + value + ", " + value2);
        }
    }
}
