// Stand-in for the Supabase project that SoldaRix talks to, which cannot be had here: a small
// in-memory HTTP server on the loopback address that does the work of the calls the app's
// supabase-kt client makes (auth by magic link, PostgREST tables and RPC functions), and serves
// the values that the Firebase Remote Config stand-in fetches. Its licence answer is always the
// free plan: it never grants a paid licence. It sends no e-mail: a magic link is printed and kept
// for a caller to read (lastLink).
package com.soldarix.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class StandInServer(port: Int) {
    class User(val id: String, val email: String, val referralCode: String) {
        var referredBy: User? = null
        val displayName: String get() = email.substringBefore('@')
    }

    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val users = ConcurrentHashMap<String, User>()              // by e-mail
    private val linkTokens = ConcurrentHashMap<String, String>()       // one-time token -> e-mail
    private val accessTokens = ConcurrentHashMap<String, User>()
    private val refreshTokens = ConcurrentHashMap<String, User>()
    private val links = ConcurrentHashMap<String, String>()            // e-mail -> last link
    /** Rows of each table, in insertion order. */
    val tables = ConcurrentHashMap<String, MutableList<JsonObject>>()
    /** Values that GET /remote-config serves (latest_version, min_version, download_url, ...). */
    val remoteConfig = ConcurrentHashMap<String, String>()
    val port: Int get() = http.address.port

    init {
        http.createContext("/") { exchange ->
            try {
                route(exchange)
            } catch (e: Exception) {
                respond(exchange, 500, buildJsonObject { put("message", e.toString()) })
            }
        }
    }

    fun start() = apply { http.start() }

    fun stop() = http.stop(0)

    /** The last magic link "sent" to this address, or null. */
    fun lastLink(email: String): String? = links[email]

    fun user(email: String): User? = users[email]

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.path
        val query = parseQuery(ex.requestURI.rawQuery)
        val body = ex.requestBody.readBytes().decodeToString()
        val caller = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let(accessTokens::get)
        when {
            path == "/remote-config" -> respond(ex, 200, JsonObject(remoteConfig.mapValues { JsonPrimitive(it.value) }))
            path == "/auth/v1/otp" -> sendLink(ex, Json.parseToJsonElement(body).jsonObject, query["redirect_to"])
            path == "/auth/v1/verify" -> verify(ex, query)
            path == "/auth/v1/user" -> caller?.let { respond(ex, 200, userJson(it)) } ?: error(ex, 401, "not signed in")
            path == "/auth/v1/token" -> {
                val user = refreshTokens.remove(Json.parseToJsonElement(body).jsonObject.string("refresh_token"))
                    ?: return error(ex, 400, "invalid refresh token")
                respond(ex, 200, session(user))
            }
            path == "/auth/v1/logout" -> {
                // Only access tokens are dropped, so the user's refresh tokens still work, whereas
                // Supabase's default logout revokes them.
                accessTokens.values.removeIf { it == caller }
                respond(ex, 204, null)
            }
            path.startsWith("/rest/v1/rpc/") -> rpc(ex, path.removePrefix("/rest/v1/rpc/"), Json.parseToJsonElement(body).jsonObject, caller)
            path.startsWith("/rest/v1/") -> table(ex, path.removePrefix("/rest/v1/"), query, body, caller)
            else -> error(ex, 404, "no route $path")
        }
    }

    private fun sendLink(ex: HttpExchange, body: JsonObject, redirect: String?) {
        val email = body.string("email") ?: return error(ex, 400, "email required")
        if (!users.containsKey(email) && body["create_user"]?.jsonPrimitive?.contentOrNull == "false") {
            return error(ex, 422, "signups not allowed for otp")
        }
        users.getOrPut(email) { User(UUID.randomUUID().toString(), email, newReferralCode()) }
        val token = UUID.randomUUID().toString()
        linkTokens[token] = email
        val link = "http://127.0.0.1:$port/auth/v1/verify?token=$token&type=magiclink&redirect_to=${redirect.orEmpty()}"
        links[email] = link
        println("Stand-in server: magic link for $email: $link")
        respond(ex, 200, JsonObject(emptyMap()))
    }

    /** Opening the link spends its token and redirects to the app with a new session. */
    private fun verify(ex: HttpExchange, query: Map<String, String>) {
        val email = linkTokens.remove(query["token"]) ?: return error(ex, 403, "link is invalid or has expired")
        val s = session(users.getValue(email))
        val fragment = listOf("access_token", "refresh_token", "expires_in", "token_type")
            .joinToString("&") { "$it=${s[it]!!.jsonPrimitive.content}" } + "&type=magiclink"
        ex.responseHeaders.add("Location", "${query["redirect_to"]}#$fragment")
        respond(ex, 303, null)
    }

    private fun session(user: User): JsonObject {
        // Tokens are random UUIDs, not the signed JWTs Supabase issues, and they never lapse:
        // despite expires_in 3600, an access token lasts until logout.
        val access = UUID.randomUUID().toString()
        val refresh = UUID.randomUUID().toString()
        accessTokens[access] = user
        refreshTokens[refresh] = user
        return buildJsonObject {
            put("access_token", access)
            put("refresh_token", refresh)
            put("expires_in", 3600)
            put("token_type", "bearer")
            put("user", userJson(user))
        }
    }

    private fun userJson(user: User) = buildJsonObject {
        put("id", user.id)
        put("aud", "authenticated")
        put("role", "authenticated")
        put("email", user.email)
        put("app_metadata", JsonObject(emptyMap()))
        put("user_metadata", buildJsonObject { put("display_name", user.displayName) })
    }

    private fun rpc(ex: HttpExchange, name: String, args: JsonObject, caller: User?) {
        val code = args.string("p_code")?.uppercase()
        val owner = users.values.firstOrNull { it.referralCode == code }
        when (name) {
            "validate_referral_code" -> respond(ex, 200, buildJsonObject {
                put("valid", owner != null)
                put("referrer_display_name", owner?.displayName)
            })
            "attach_referral" -> {
                val me = caller ?: return error(ex, 401, "not signed in")
                val reason = when {
                    owner == null -> "invalid_code"
                    owner == me -> "self_referral"
                    me.referredBy != null -> "already_attached"
                    else -> null
                }
                if (reason == null) me.referredBy = owner
                respond(ex, 200, buildJsonObject {
                    put("ok", reason == null)
                    put("reason", reason)
                    put("referrer_display_name", owner?.displayName)
                })
            }
            // The stand-in never grants a paid licence.
            "check_license" -> respond(ex, 200, buildJsonObject {
                put("plan", "free")
                put("status", "active")
            })
            else -> error(ex, 404, "no function $name")
        }
    }

    /**
     * Insert and upsert (POST, on_conflict names the key columns) and select (GET) with eq filters;
     * rows that carry a user_id are seen only by that user.
     */
    private fun table(ex: HttpExchange, name: String, query: Map<String, String>, body: String, caller: User?) {
        val rows = tables.getOrPut(name) { mutableListOf() }
        fun visible(row: JsonObject) = row["user_id"]?.jsonPrimitive?.contentOrNull.let { it == null || it == caller?.id }
        synchronized(rows) {
            when (ex.requestMethod) {
                "POST" -> {
                    val incoming = Json.parseToJsonElement(body).let { if (it is JsonArray) it.map(JsonElement::jsonObject) else listOf(it.jsonObject) }
                    if (incoming.any { !visible(it) }) return error(ex, 403, "row belongs to another user")
                    val keys = query["on_conflict"]?.split(',')
                    // Without on_conflict, each row is appended even when its key columns repeat
                    // another row's, whereas PostgREST answers a unique-key clash with 409.
                    incoming.forEach { row ->
                        if (keys != null) rows.removeIf { old -> keys.all { old[it] == row[it] } }
                        rows += row
                    }
                    // Replies 201 with no body even if a Prefer: return=representation header asks
                    // for the rows, which PostgREST would send back.
                    respond(ex, 201, null)
                }
                "GET" -> {
                    // Each parameter other than select, including order or limit, is taken as an
                    // equality filter once any eq. prefix is dropped, and the select column list
                    // is ignored, so whole rows come back, unlike PostgREST.
                    val filters = query.filterKeys { it != "select" }.mapValues { it.value.removePrefix("eq.") }
                    val found = rows.filter { row -> visible(row) && filters.all { (k, v) -> row[k]?.jsonPrimitive?.contentOrNull == v } }
                    respond(ex, 200, JsonArray(found))
                }
                else -> error(ex, 405, "method not allowed")
            }
        }
    }

    private fun newReferralCode(): String {
        val letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        return (1..6).map { letters.random() }.joinToString("")
    }

    private fun JsonObject.string(key: String) = this[key]?.jsonPrimitive?.contentOrNull

    private fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }

    private fun error(ex: HttpExchange, status: Int, message: String) =
        respond(ex, status, buildJsonObject { put("message", message) })

    private fun respond(ex: HttpExchange, status: Int, json: JsonElement?) {
        val bytes = json?.toString()?.encodeToByteArray()
        ex.responseHeaders.add("Content-Type", "application/json")
        ex.sendResponseHeaders(status, if (bytes == null) -1 else bytes.size.toLong())
        bytes?.let { ex.responseBody.write(it) }
        ex.close()
    }
}

/** Runs the stand-in alone; its port is the system property soldarix.stub.port (54321). */
fun main() {
    val server = StandInServer(System.getProperty("soldarix.stub.port", "54321").toInt()).start()
    println("Stand-in server listening on http://127.0.0.1:${server.port}")
}
