/*
 * Pairs a request's state with either its result or its error, so one observed value can say
 * loading, success or failure.
 */
package com.ralsadex.pakistan.networking

class LiveDataWrapper<T>(
    val responseStatus: Status,
    val response: T? = null,
    val error: Throwable? = null
) {
    enum class Status {
        SUCCESS,
        LOADING,
        ERROR
    }

    companion object {
        fun <T> loading(): LiveDataWrapper<T> {
            return LiveDataWrapper(Status.LOADING)
        }

        fun <T> success(data: T): LiveDataWrapper<T> {
            return LiveDataWrapper(Status.SUCCESS, data)
        }

        /**
         * An error carries only the throwable, and response is left null.
         */
        fun <T> error(err: Throwable): LiveDataWrapper<T> {
            return LiveDataWrapper(Status.ERROR, null, err)
        }
    }
}
