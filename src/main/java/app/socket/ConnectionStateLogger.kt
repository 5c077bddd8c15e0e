package app.socket

class ConnectionStateLogger(val client: pg.b_2) : sg.a_2 {
    override fun a(change: sg.c_2) {
        val currentState = change.b

        println("State_changed_to $currentState from ${change.a}")

        // Only RECONNECTING calls client.a(); other states are only logged.
        if (currentState == sg.b_2.RECONNECTING) {
            client.a()
        }
    }

    override fun b(code: String?, message: String?, exception: Exception?) {
        println("There was a problem connecting! $code, $message")
        exception?.printStackTrace()

        // A null message never matches; "4009" may appear anywhere in the text.
        if (message?.contains("4009") == true) {
            client.a()
        }
    }
}
