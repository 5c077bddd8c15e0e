/*
 * Exposes one SqlDatabase through its os property.
 */
package app.database

interface DatabaseProvider {
    val os: SqlDatabase
}
