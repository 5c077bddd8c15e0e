/*
 * Logs each Pusher connection state change and error to stdout. It calls connect() on the client
 * passed in, either when the state becomes RECONNECTING or when an error message mentions 4009.
 */
package app.socket

import com.pusher.client.Pusher
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange

class ConnectionStateLogger(val client: Pusher) : ConnectionEventListener {
    override fun onConnectionStateChange(change: ConnectionStateChange) {
        val currentState = change.currentState

        println("State_changed_to $currentState from ${change.previousState}")

        // Only RECONNECTING calls client.connect(); other states are only logged.
        if (currentState == ConnectionState.RECONNECTING) {
            client.connect()
        }
    }

    /**
     * Only the message text is checked for 4009; the code argument is printed but never matched,
     * and a null message never triggers connect().
     */
    override fun onError(code: String?, message: String?, exception: Exception?) {
        println("There was a problem connecting! $code, $message")
        exception?.printStackTrace()

        if (message?.contains("4009") == true) {
            client.connect()
        }
    }
}
