package listener

/**
 * The admin screen that the app list reports to when its token is refused.
 */
interface UnauthorizedListener {
    fun onUnauthorized()
}
