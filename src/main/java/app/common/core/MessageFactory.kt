/*
 * create only wraps the session. A message reaches session.messages on send, once per call, so
 * sending it twice stores it twice.
 */
package app.common.core

/**
 * Makes the messages of a session; a message sent is kept in its session.
 */
class MessageFactory {

    class Message(private val session: Session) {
        fun send() {
            session.messages.add(this)
        }
    }

    fun create(session: Session) = Message(session)
}
