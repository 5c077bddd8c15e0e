package app.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

/* Stand-in for the parts of Firebase Cloud Messaging that the real FirebaseMessaging keeps private
   (auto-init state, startSyncIfNecessary, blockingGetToken), for tasks/ChannelTask and tasks/TaskRunner.
   The token is issued here, as no messaging server can be had, and kept in the messaging preferences. */
public class FirebaseMessaging {
    public static com.google.firebase.messaging.a_2 m;

    public final App a;
    public final a_2 g;
    final SharedPreferences prefs;

    public FirebaseMessaging(Context context) {
        prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        a = new App(context.getSharedPreferences("com.google.firebase.common.prefs", Context.MODE_PRIVATE));
        g = new a_2(this);
    }

    /** blockingGetToken: the stored token, or a new one that is stored. */
    public String a() throws IOException {
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }

    /** startSyncIfNecessary: fetches a token when none is stored yet. */
    public void d() {
        if (prefs.getString("token", null) == null) {
            try {
                a();
            } catch (IOException ignored) {
                // the next start tries again
            }
        }
    }

    /** The Firebase app's data-collection default (isDataCollectionDefaultEnabled). */
    public static final class App {
        final SharedPreferences prefs;

        App(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public boolean h() {
            return prefs.getBoolean("firebase_data_collection_default_enabled", true);
        }
    }

    /** AutoInit: a() reads the stored auto-init choice once into c (null when none was made). */
    public static final class a_2 {
        public final FirebaseMessaging this$0;
        public Boolean c;
        boolean initialized;

        a_2(FirebaseMessaging owner) {
            this$0 = owner;
        }

        public synchronized void a() {
            if (initialized) {
                return;
            }
            SharedPreferences prefs = this$0.prefs;
            c = prefs.contains("auto_init") ? prefs.getBoolean("auto_init", true) : null;
            initialized = true;
        }
    }
}
