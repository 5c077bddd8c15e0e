/*
 * An empty response type for logout that carries no fields.
 */
package app.sob.android.network.response

class LogOutResponse
