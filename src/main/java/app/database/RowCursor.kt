/*
 * Reads query rows by column name, with moveToFirst and moveToNext to position the cursor. The Opt
 * getters return nullable results for the same value types.
 */
package app.database

interface RowCursor {
    val count: Int
    fun moveToFirst(): Boolean
    fun moveToNext(): Boolean
    fun getString(columnName: String): String
    fun getOptString(columnName: String): String?
    fun getInt(columnName: String): Int
    fun getOptInt(columnName: String): Int?
    fun getFloat(columnName: String): Float
    fun getOptFloat(columnName: String): Float?
    fun getLong(columnName: String): Long
    fun getOptLong(columnName: String): Long?
}
