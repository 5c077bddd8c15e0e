package requests

/**
 * The content server calls that the start screen may repeat.
 */
enum class ApiRequest {
    SETTINGS
}
