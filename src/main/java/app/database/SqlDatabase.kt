/*
 * Wraps table operations that take ContentValues and where clauses with argument arrays, in the
 * style of SQLite. query passes its results to a handler that has RowCursor as its receiver
 * instead of returning a cursor, and its filters default to null. update returns an Int.
 */
package app.database

import android.content.ContentValues

interface SqlDatabase {
    fun delete(tableName: String, whereClause: String?, whereArgs: Array<String>?)
    fun insert(tableName: String, nullColumnHack: String?, values: ContentValues)
    fun insertOrThrow(tableName: String, nullColumnHack: String?, values: ContentValues)
    fun query(
        tableName: String,
        columnNames: Array<String>? = null,
        whereClause: String? = null,
        whereArgs: Array<String>? = null,
        groupBy: String? = null,
        having: String? = null,
        orderBy: String? = null,
        limit: String? = null,
        handler: RowCursor.() -> Unit
    )

    fun update(
        tableName: String,
        values: ContentValues,
        whereClause: String?,
        whereArgs: Array<String>?
    ): Int
}
