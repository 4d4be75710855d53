/*
 * A sealed result type, so a when over Result2 or RequestError needs no else branch.
 */
package app.result

/**
 * Outcome of a remote call: the value, or the error that stopped it.
 */
sealed interface Result2<out T>

class Success<out T>(val value: T) : Result2<T>

/**
 * Because Failure is typed Result2<Nothing>, it fits any Result2<T> thanks to the out variance.
 */
class Failure(val error: RequestError) : Result2<Nothing>

sealed interface RequestError

/** The server answered with a non-2xx status. */
class HttpError(val code: Int, val message: String) : RequestError

/** The call threw before an answer came. */
class NetworkError(val throwable: Throwable) : RequestError
