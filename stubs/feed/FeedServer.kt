// Stand-in for the blog servers, which can't be had here: it serves the feed of posts.json beside
// this file over HTTP on this machine, in the feed's JSON form, honouring start-index (1-based)
// and max-results, with no entry past the end.
package feed

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.InputStreamReader

class FeedServer : Dispatcher() {

    private val entries = JsonParser.parseReader(
        InputStreamReader(FeedServer::class.java.getResourceAsStream("posts.json")!!, Charsets.UTF_8)
    ).asJsonObject.getAsJsonObject("feed").getAsJsonArray("entry")
    private val server = MockWebServer().also { it.dispatcher = this }

    /**
     * Starts the server and gives its base URL.
     */
    fun start(): String {
        server.start()
        return server.url("/").toString()
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val start = url.queryParameter("start-index")?.toInt() ?: 1
        val max = url.queryParameter("max-results")?.toInt() ?: 25
        val feed = JsonObject()
        if (start in 1..entries.size()) {
            feed.add("entry", JsonArray().apply {
                for (i in start - 1 until minOf(start - 1 + max, entries.size())) add(entries[i])
            })
        }
        return MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JsonObject().apply { add("feed", feed) }.toString())
    }
}
