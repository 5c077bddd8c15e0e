package continuations

/** Kotlin's Continuation under the name ColorUtils uses. */
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
