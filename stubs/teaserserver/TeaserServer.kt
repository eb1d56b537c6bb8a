/*
 * Stands in for the outside brain-teaser API (appkey, pagenum, pagesize ->
 * {status, msg, result: {list: [{content, answer}]}}): a small HTTP server on 127.0.0.1 that pages
 * the teasers of a JSON file. Alone: `main` with the port as argument (default 8765).
 */
package teaserserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder

class TeaserServer(private val data: File) {
    private var server: HttpServer? = null

    /** Starts serving GET /teasers; returns the base URL. Port 0 takes a free one. */
    fun start(port: Int = 0): String {
        val teasers = Gson().fromJson(data.readText(Charsets.UTF_8), JsonArray::class.java)
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/teasers") { exchange ->
            val query = (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }
                .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
            val answer = JsonObject()
            if (query["appkey"].isNullOrEmpty()) {
                answer.addProperty("status", 101)
                answer.addProperty("msg", "APPKEY为空")
            } else {
                val size = query["pagesize"]?.toIntOrNull() ?: 10
                val page = query["pagenum"]?.toIntOrNull() ?: 1
                val list = JsonArray()
                teasers.drop((page - 1) * size).take(size).forEach { list.add(it) }
                val result = JsonObject()
                result.add("list", list)
                answer.addProperty("status", 0)
                answer.addProperty("msg", "ok")
                answer.add("result", result)
            }
            val body = answer.toString().toByteArray(Charsets.UTF_8)
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        http.start()
        server = http
        return "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() {
        server?.stop(0)
        server = null
    }
}

fun main(args: Array<String>) {
    val url = TeaserServer(File("stubs/teaserserver/teasers.json")).start(args.firstOrNull()?.toInt() ?: 8765)
    println("teaser server at $url")
}
