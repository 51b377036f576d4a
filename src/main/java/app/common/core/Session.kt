/*
 * Both collections are internal, so only code of this module fills them, as CommonHelpers and
 * MessageFactory do.
 */
package app.common.core

/**
 * What one user's session holds: its flags by id, and the messages sent in it.
 */
class Session {
    internal val flags = HashMap<String, Boolean>()
    internal val messages = ArrayList<MessageFactory.Message>()
}
