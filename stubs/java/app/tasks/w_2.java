package app.tasks;

import android.database.sqlite.SQLiteDatabase;

/* Stand-in for Room's RoomDatabase under its shrunk name, for tasks/ObserverCleanup: k() = isOpen,
   g() = the open helper, whose R() = getWritableDatabase. */
public final class w_2 {
    private final SQLiteDatabase database;

    public w_2(SQLiteDatabase database) {
        this.database = database;
    }

    public boolean k() {
        return database.isOpen();
    }

    public Helper g() {
        return new Helper();
    }

    public final class Helper {
        public SQLiteDatabase R() {
            return database;
        }
    }
}
