package app.workdb

import androidx.work.Logger

object WorkDbFiles {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WrkDbPathHelper")

    // Side files that SQLite keeps next to the database file
    @JvmField
    val suffixes = arrayOf(
        "-journal",
        "-shm",
        "-wal"
    )
}
