/*
 * Holds one CommonHelpers, made when the companion is first used and returned by current(), which
 * owns a State timestamp. Its static helpers throw on a wrong argument count or a null result, and
 * set flags on a Session.
 */
package app.common.core

/**
 * The checks and the shared state that the helpers of app.util rest on.
 */
class CommonHelpers private constructor() {

    /**
     * When the shared state was last refreshed, in milliseconds since the epoch.
     */
    class State {
        /**
         * Stays 0 until refresh is first called, and only refresh can change it.
         */
        var refreshedAt = 0L
            private set

        fun refresh() {
            refreshedAt = System.currentTimeMillis()
        }
    }

    private val state = State()

    fun state() = state

    companion object {
        private val current = CommonHelpers()

        fun current() = current

        /**
         * Fails when items does not hold count items; name tells whose arguments they are.
         */
        fun checkArgumentCount(name: String, count: Int, items: List<Any?>) {
            // For name "f", count 2 and three items, this throws IllegalArgumentException with "f
            // takes 2 arguments, got 3".
            require(items.size == count) { "$name takes $count arguments, got ${items.size}" }
        }

        /**
         * Fails when a result is missing.
         */
        fun checkResult(value: Any?) {
            checkNotNull(value) { "missing result" }
        }

        fun putBoolean(session: Session, id: String, flag: Boolean) {
            session.flags[id] = flag
        }
    }
}
