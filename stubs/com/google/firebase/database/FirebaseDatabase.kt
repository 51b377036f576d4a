// Stand-in for Firebase's realtime database, which can't be had here: not the SDK, only the
// members that the app calls. It is one JSON tree in memory, started from database.json beside
// this file; a listener hears a node's value at once and again after each write at, above or
// under that node, until it is removed.
package com.google.firebase.database

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.InputStreamReader

class FirebaseDatabase private constructor() {

    private val root = JsonParser.parseReader(
        InputStreamReader(FirebaseDatabase::class.java.getResourceAsStream("database.json")!!)
    ).asJsonObject
    private val listeners = ArrayList<Pair<List<String>, ValueEventListener>>()

    val reference get() = DatabaseReference(this, emptyList())

    internal fun read(path: List<String>): JsonElement? =
        path.fold(root as JsonElement?) { node, name -> (node as? JsonObject)?.get(name) }

    internal fun write(path: List<String>, value: JsonElement) {
        val parent = path.dropLast(1).fold(root) { node, name ->
            node.get(name) as? JsonObject ?: JsonObject().also { node.add(name, it) }
        }
        parent.add(path.last(), value)
        for ((at, listener) in listeners.toList()) {
            if (at.take(path.size) == path || path.take(at.size) == at) {
                listener.onDataChange(DataSnapshot(read(at)))
            }
        }
    }

    internal fun listen(path: List<String>, listener: ValueEventListener) {
        listeners.add(path to listener)
        // The current value is delivered on the caller's thread before addValueEventListener
        // returns, whereas Firebase delivers it later on the main thread.
        listener.onDataChange(DataSnapshot(read(path)))
    }

    internal fun unlisten(path: List<String>, listener: ValueEventListener) {
        listeners.remove(path to listener)
    }

    companion object {
        private val database by lazy { FirebaseDatabase() }

        fun getInstance() = database
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: List<String>) {

    fun child(name: String) = DatabaseReference(database, path + name)

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        database.listen(path, listener)
        return listener
    }

    fun removeEventListener(listener: ValueEventListener) {
        database.unlisten(path, listener)
    }

    fun setValue(value: Any?) {
        // Gson turns the value into JSON from its fields, where Firebase maps public getters and
        // fields; setValue also returns nothing here, unlike Firebase's Task.
        database.write(path, Gson().toJsonTree(value))
    }
}

class DataSnapshot internal constructor(private val value: JsonElement?) {

    /**
     * The node's value mapped onto type; null for an empty node.
     */
    fun <T> getValue(type: Class<T>): T? =
        if (value == null || value.isJsonNull) null else Gson().fromJson(value, type)
}

class DatabaseError

interface ValueEventListener {
    fun onDataChange(snapshot: DataSnapshot)
    fun onCancelled(error: DatabaseError)
}
