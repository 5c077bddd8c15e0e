package app.config

/**
 * The client app whose site the master token is asked for: its client id and secret as stored,
 * "0" for the build's own app.
 */
object ApiCredentials {
    var clientId = "0"
    var clientSecret = "0"
}
