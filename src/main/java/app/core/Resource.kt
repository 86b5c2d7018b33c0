package app.core

/**
 * A generic class that contains data and status about loading this data.
 */
data class Resource<out T>(
        val status: Status,
        val data: T?,
        val code: Int,
        val message: String?
){
    /**
     * Success always uses code 200 and loading uses -1. Only error takes a caller's code and
     * message.
     */
    companion object {
        fun <T> success(data: T?): Resource<T> {
            return Resource(Status.SUCCESS, data, 200,null)
        }

        fun <T> error(code: Int, msg: String, data: T?): Resource<T> {
            return Resource(Status.ERROR, data, code, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(Status.LOADING, data, -1, null)
        }
    }

}
