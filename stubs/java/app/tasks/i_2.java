package app.tasks;

import android.database.sqlite.SQLiteDatabase;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

/* Stand-in for Room's InvalidationTracker under its shrunk name, for tasks/MultiInstanceRegistration and
   tasks/ObserverCleanup: a = database, i = observed-table counts, j = observers, a(o) = addObserver,
   d(db) = syncTriggers (a temporary trigger per observed table, dropped when no one observes it). */
public final class i_2 {
    public final w_2 a;
    final String[] tables;
    public final b_2 i;
    public final ObserverMap j = new ObserverMap();

    public i_2(w_2 database, String... tables) {
        this.a = database;
        this.tables = tables;
        this.i = new b_2(tables.length);
    }

    public void a(c_2 observer) {
        int[] tableIds = new int[observer.tables.length];
        for (int n = 0; n < tableIds.length; n++) {
            tableIds[n] = Arrays.asList(tables).indexOf(observer.tables[n].toLowerCase(Locale.US));
            if (tableIds[n] < 0) {
                throw new IllegalArgumentException("There is no table with name " + observer.tables[n]);
            }
        }
        d_2 previous;
        synchronized (j) {
            previous = j.putIfAbsent(observer, new d_2(observer, tableIds));
        }
        if (previous == null && i.added(tableIds) && a.k()) {
            d(a.g().R());
        }
    }

    public void d(SQLiteDatabase db) {
        synchronized (i) {
            if (!i.d) {
                return;
            }
            i.d = false;
            for (int id = 0; id < tables.length; id++) {
                String trigger = "`room_table_modification_trigger_" + tables[id] + "_INSERT`";
                db.execSQL(i.a[id] > 0
                        ? "CREATE TEMP TRIGGER IF NOT EXISTS " + trigger + " AFTER INSERT ON `" + tables[id]
                                + "` BEGIN SELECT 1; END"
                        : "DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }

    /** Observer: the tables it watches. */
    public abstract static class c_2 {
        final String[] tables;

        protected c_2(String... tables) {
            this.tables = tables;
        }
    }

    /** ObserverWrapper: b = the observed table ids. */
    public static final class d_2 {
        public final c_2 a;
        public final int[] b;

        d_2(c_2 observer, int[] tableIds) {
            this.a = observer;
            this.b = tableIds;
        }
    }

    /** ObservedTableTracker: a = observers per table, d = triggers need a sync. */
    public static final class b_2 {
        public final long[] a;
        public boolean d;

        b_2(int tableCount) {
            a = new long[tableCount];
        }

        synchronized boolean added(int... tableIds) {
            boolean changed = false;
            for (int id : tableIds) {
                if (a[id]++ == 0) {
                    d = true;
                    changed = true;
                }
            }
            return changed;
        }
    }

    /** The observer map; h(observer) = remove. */
    public static final class ObserverMap extends HashMap<c_2, d_2> {
        public d_2 h(c_2 observer) {
            return remove(observer);
        }
    }
}
