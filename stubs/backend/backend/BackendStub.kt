/*
 * Stand-in for the app's backend (the real one can't be reached here). An HTTPS server on
 * 127.0.0.1:443 that answers for app.training-portal.example (the API under /api/api/) and
 * media.training-portal.example (uploaded pictures and letters), from its own state seeded by
 * stubs/backend-seed.json. stubs/hosts and the trust store made by scripts/android-prepare.sh point
 * the app's JVM at it. OTPs are "sent" by printing them, the way an SMS would carry them; tests
 * read them with otpFor. Errors are 4xx with {"data":{"message"}}: 401 for a bad token, 404 only
 * for a number login doesn't know (the app signs a signed-in user out on 401 and 404), 400, 409 and
 * 429 for the rest.
 */
package backend

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.io.FileInputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyStore
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Base64
import java.util.UUID
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import kotlin.random.Random

object BackendStub {
    const val API_HOST = "app.training-portal.example"
    const val MEDIA_HOST = "media.training-portal.example"
    private const val API_PREFIX = "/api/api/"
    private const val OTP_INTERVAL_MS = 30_000L

    private val gson = Gson()
    private var server: HttpsServer? = null
    private lateinit var state: State

    class Student(
        val id: Int, var fullName: String, val phoneNumber: String, val emailAddress: String,
        val candidateState: String, var candidateDOB: String, val candidateGender: String,
        val candidateQualification: String, var profileImage: String = "",
        val createdAt: String = LocalDateTime.now().toString(), var updatedAt: String = LocalDateTime.now().toString(),
    ) {
        @Transient var verified = true
        @Transient var eligibilityPassed = false
        @Transient var examPassed = false
    }

    class Notification(
        val id: Int, val studentId: Int, val title: String, val body: String, var isRead: Boolean,
        val createdAt: String = LocalDate.now().toString(), var updatedAt: String = LocalDate.now().toString(),
    )

    class Question(val id: Int, val quiz_id: Int, val question: String, val options: List<String>)

    private class Otp(val code: String, val sentAt: Long)

    private class State(seed: JsonObject) {
        val passMark = seed["passMark"].asDouble
        val links: JsonObject = seed["links"].asJsonObject
        val quizzes: JsonObject = seed["quizzes"].asJsonObject
        val students = seed["students"].asJsonArray.map { gson.fromJson(it, Student::class.java).apply { verified = true } }.toMutableList()
        val notifications = seed["notifications"].asJsonArray.mapIndexed { i, n ->
            val o = n.asJsonObject
            Notification(i + 1, o["studentId"].asInt, o["title"].asString, o["body"].asString, o["isRead"].asBoolean, o["createdAt"].asString, o["updatedAt"].asString)
        }.toMutableList()
        val tokens = HashMap<String, Int>()
        val otps = HashMap<String, Otp>()
        val fcmTokens = HashMap<Int, String>()
        val media = HashMap<String, ByteArray>()
        val results = ArrayList<JsonObject>()
    }

    private class Reply(val status: Int, val bytes: ByteArray, val type: String = "application/json") {
        constructor(status: Int, body: String) : this(status, body.toByteArray())
    }

    private class Call(val method: String, val host: String, val path: String, val query: Map<String, String>, val body: JsonObject, val token: String?)

    /** Starts the server once per JVM; later calls only reset the state. */
    @Synchronized
    fun start() {
        reset()
        if (server != null) return
        val keyStore = KeyStore.getInstance("PKCS12")
        FileInputStream(System.getProperty("javax.net.ssl.trustStore")).use { keyStore.load(it, "changeit".toCharArray()) }
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, "changeit".toCharArray()) }
        val ssl = SSLContext.getInstance("TLS").apply { init(keys.keyManagers, null, null) }
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", 443), 0).apply {
            httpsConfigurator = HttpsConfigurator(ssl)
            executor = Executors.newFixedThreadPool(4)
            createContext("/") { exchange -> respond(exchange) }
            start()
        }
    }

    /** Back to the seed data: one registered student, no tokens, no OTPs, no results. */
    @Synchronized
    fun reset() {
        state = State(JsonParser.parseString(File("stubs/backend-seed.json").readText()).asJsonObject)
    }

    @Synchronized
    fun otpFor(phone: String): String? = state.otps[phone]?.code

    @Synchronized
    fun student(phone: String): Student? = state.students.find { it.phoneNumber == phone }

    @Synchronized
    fun results(): List<JsonObject> = state.results.toList()

    @Synchronized
    fun notifications(studentId: Int): List<Notification> = state.notifications.filter { it.studentId == studentId }

    @Synchronized
    fun fcmToken(studentId: Int): String? = state.fcmTokens[studentId]

    private fun respond(exchange: HttpExchange) {
        val reply = try {
            val call = parse(exchange)
            synchronized(this) { route(call) }
        } catch (e: Exception) {
            error(400, e.message ?: "Bad request")
        }
        exchange.responseHeaders.add("Content-Type", reply.type)
        exchange.sendResponseHeaders(reply.status, reply.bytes.size.toLong())
        exchange.responseBody.use { it.write(reply.bytes) }
    }

    private fun parse(exchange: HttpExchange): Call {
        val uri = exchange.requestURI
        val query = (uri.rawQuery ?: "").split("&").filter { it.contains("=") }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val host = (exchange.requestHeaders.getFirst("Host") ?: API_HOST).substringBefore(":")
        return Call(exchange.requestMethod, host, uri.path, query, body, exchange.requestHeaders.getFirst("x-access-token"))
    }

    private fun route(call: Call): Reply {
        if (call.host == MEDIA_HOST) {
            val bytes = state.media[call.path.removePrefix("/")] ?: return error(404, "Not found")
            return Reply(200, bytes, if (call.path.endsWith(".pdf")) "application/pdf" else "image/png")
        }
        if (!call.path.startsWith(API_PREFIX)) return error(404, "Not found")
        val path = call.path.removePrefix(API_PREFIX).trimEnd('/')
        return when {
            path == "students/verify-mobile" && call.query["otp"] == "not_required" -> login(call)
            path == "students/verify-mobile" -> resendOtp(call)
            path == "apply" -> apply(call)
            path == "students/verify-otp" -> verifyOtp(call)
            else -> {
                val student = state.tokens[call.token]?.let { id -> state.students.find { it.id == id } }
                    ?: return error(401, "Session expired, please log in again")
                signedIn(call, path, student)
            }
        }
    }

    private fun signedIn(call: Call, path: String, student: Student): Reply = when {
        path == "v1/profile" && call.method == "GET" -> data(gson.toJsonTree(student))
        path == "v1/profile" && call.method == "POST" -> updateProfile(call, student)
        path == "v1/profile" && call.method == "DELETE" -> {
            state.students.remove(student)
            state.tokens.values.removeAll { it == student.id }
            message("Your profile has been deleted")
        }
        path == "v1/profile/dashboard" -> data(gson.toJsonTree(dashboard(student)))
        path == "v1/notifications" && call.method == "GET" -> notificationsPage(call, student)
        path == "v1/notifications" -> {
            val id = call.body["notificationId"]?.asInt
            val notification = state.notifications.find { it.id == id && it.studentId == student.id }
                ?: return error(400, "Notification not found")
            notification.isRead = true
            notification.updatedAt = LocalDate.now().toString()
            data(gson.toJsonTree("Notification marked as read"))
        }
        path == "quizzes/assigned-quiz" -> assignedQuiz(student)
        path == "quizzes/quiz-assessment" -> assess(call, student)
        path.startsWith("v1/letters/") -> letter(path.removePrefix("v1/letters/"), student)
        else -> error(400, "No such request")
    }

    private fun login(call: Call): Reply {
        val phone = call.body["phone"]?.asString ?: return error(400, "Mobile number is required")
        val student = state.students.find { it.phoneNumber == phone && it.verified }
            ?: return error(404, "Mobile number $phone is not registered")
        return data(JsonObject().apply { addProperty("token", signIn(student, call)) })
    }

    private fun apply(call: Call): Reply {
        val b = call.body
        fun field(name: String) = b[name]?.asString?.trim().orEmpty()
        val phone = field("phoneNumber")
        val problem = when {
            field("fullName").isEmpty() -> "Full name is required"
            !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(field("emailAddress")) -> "A valid email address is required"
            !Regex("\\d{10}").matches(phone) -> "A 10-digit mobile number is required"
            runCatching { LocalDate.parse(field("candidateDOB")) }.isFailure -> "Date of birth is required"
            field("candidateGender").isEmpty() -> "Gender is required"
            field("candidateState").isEmpty() -> "State is required"
            field("candidateQualification").isEmpty() -> "Qualification is required"
            else -> null
        }
        if (problem != null) return error(400, problem)
        if (state.students.any { it.phoneNumber == phone && it.verified }) return error(409, "Mobile number $phone is already registered")
        state.students.removeAll { it.phoneNumber == phone }
        val student = Student(
            (state.students.maxOfOrNull { it.id } ?: 0) + 1, field("fullName"), phone, field("emailAddress"),
            field("candidateState"), field("candidateDOB"), field("candidateGender"), field("candidateQualification"),
        ).apply { verified = false }
        state.students.add(student)
        sendOtp(phone)
        return message("Registration received. An OTP has been sent to $phone")
    }

    private fun resendOtp(call: Call): Reply {
        val phone = call.body["phone"]?.asString ?: return error(400, "Mobile number is required")
        if (state.students.none { it.phoneNumber == phone }) return error(400, "Mobile number $phone is not registered")
        val last = state.otps[phone]
        if (last != null && System.currentTimeMillis() - last.sentAt < OTP_INTERVAL_MS) return error(429, "OTP already sent, please wait before asking again")
        sendOtp(phone)
        return message("OTP sent to $phone")
    }

    private fun verifyOtp(call: Call): Reply {
        val phone = call.body["phone"]?.asString
        val otp = call.body["otp"]?.asString
        val student = state.students.find { it.phoneNumber == phone }
        if (student == null || otp == null || state.otps[phone]?.code?.toInt() != otp.toIntOrNull()) return error(400, "Invalid OTP")
        state.otps.remove(phone)
        student.verified = true
        return data(JsonObject().apply {
            addProperty("message", "Mobile number verified")
            addProperty("token", signIn(student, call))
        })
    }

    private fun updateProfile(call: Call, student: Student): Reply {
        val b = call.body
        b["fullName"]?.asString?.takeIf { it.isNotBlank() }?.let { student.fullName = it }
        b["candidateDOB"]?.asString?.takeIf { it.isNotBlank() }?.let {
            runCatching { LocalDate.parse(it.split("-").let { p -> "%s-%02d-%02d".format(p[0], p[1].toInt(), p[2].toInt()) }) }
                .getOrElse { return error(400, "Date of birth must be year-month-day") }
            student.candidateDOB = it
        }
        b["profileImage"]?.asString?.takeIf { it.isNotBlank() }?.let {
            val png = Base64.getMimeDecoder().decode(it)
            val name = "profile/${student.id}-${UUID.randomUUID()}.png"
            state.media[name] = png
            student.profileImage = name
        }
        student.updatedAt = LocalDateTime.now().toString()
        return data(JsonObject().apply {
            addProperty("message", "Profile updated successfully")
            addProperty("profileImage", student.profileImage)
        })
    }

    private fun dashboard(student: Student): List<Map<String, Any>> {
        fun item(key: String, title: String, subtitle: String, enabled: Boolean, url: String = "") =
            mapOf("key" to key, "title" to title, "subtitle" to subtitle, "enabled" to enabled, "url" to url)
        fun link(key: String) = state.links[key]?.asString.orEmpty()
        fun letter(key: String) = "https://$API_HOST${API_PREFIX}v1/letters/$key"
        return listOf(
            item("eligibility-test", if (student.eligibilityPassed) "Eligibility test passed successfully" else "Take the eligibility test", "Required before the exam", true),
            item("join-exam", "Join Exam", "Online exam", student.eligibilityPassed && !student.examPassed),
            item("admit-card", "Admit Card", "For the exam", student.eligibilityPassed, letter("admit-card")),
            item("selection-letter", "Selection Letter", "After the exam", student.examPassed, letter("selection-letter")),
            item("appointment-letter", "Appointment Letter", "After selection", student.examPassed, letter("appointment-letter")),
            item("exam-pattern", "Exam Pattern", "What to expect", true, link("exam-pattern")),
            item("faqs", "FAQs", "Questions and answers", true, link("faqs")),
            item("website", "Website", "Visit us", true, link("website")),
            item("call", "Call Us", "Helpline", true, link("call")),
            item("pay-now", "Pay Now", "Fees", false),
        )
    }

    private fun notificationsPage(call: Call, student: Student): Reply {
        val page = call.query["page"]?.toIntOrNull() ?: 1
        val limit = call.query["limit"]?.toIntOrNull() ?: 10
        val all = state.notifications.filter { it.studentId == student.id }.sortedByDescending { it.id }
        return data(JsonObject().apply {
            addProperty("count", all.size)
            add("rows", gson.toJsonTree(all.drop((page - 1) * limit).take(limit)))
        })
    }

    private fun quizKey(student: Student) = if (student.eligibilityPassed) "exam" else "eligibility-test"

    private fun assignedQuiz(student: Student): Reply {
        if (student.examPassed) return error(400, "No quiz is assigned to you")
        val quiz = state.quizzes[quizKey(student)].asJsonObject
        val id = quiz["id"].asInt
        val questions = quiz["questions"].asJsonArray.map {
            val q = it.asJsonObject
            Question(q["id"].asInt, id, q["question"].asString, q["options"].asJsonArray.map { o -> o.asString })
        }
        return data(JsonObject().apply {
            addProperty("id", id)
            addProperty("name", quiz["name"].asString)
            addProperty("description", quiz["description"].asString)
            addProperty("duration", quiz["duration"].asInt)
            add("Questions", gson.toJsonTree(questions))
        })
    }

    private fun assess(call: Call, student: Student): Reply {
        val eligibility = call.query["testType"] == "eligibility-test"
        if (eligibility == student.eligibilityPassed) return error(400, "This test is not assigned to you")
        val quiz = state.quizzes[if (eligibility) "eligibility-test" else "exam"].asJsonObject
        val key = quiz["questions"].asJsonArray.associate { it.asJsonObject["id"].asInt to it.asJsonObject["answer"].asInt }
        val answers = call.body["assessmentQuestions"]?.asJsonArray ?: return error(400, "assessmentQuestions is required")
        val score = answers.count { key[it.asJsonObject["question_id"].asInt] == it.asJsonObject["answer"].asInt }
        val passed = score >= state.passMark * key.size
        if (eligibility) student.eligibilityPassed = passed else student.examPassed = passed
        val name = quiz["name"].asString
        state.results.add(JsonObject().apply {
            addProperty("studentId", student.id)
            addProperty("quiz", name)
            addProperty("score", score)
            addProperty("total", key.size)
            addProperty("passed", passed)
            addProperty("autoSubmit", call.query["type"] == "autoSubmit")
        })
        val outcome = if (passed) "passed" else "did not pass"
        state.notifications.add(Notification(state.notifications.size + 1, student.id, "$name result", "You scored $score of ${key.size} and $outcome.", false))
        return message("$name submitted: you scored $score of ${key.size}")
    }

    private fun letter(key: String, student: Student): Reply {
        val earned = when (key) {
            "admit-card" -> student.eligibilityPassed
            "selection-letter", "appointment-letter" -> student.examPassed
            else -> return error(400, "No such letter")
        }
        if (!earned) return error(400, "This letter is not available yet")
        val name = "letters/${student.id}/$key.pdf"
        state.media[name] = pdf("${key.replace('-', ' ').uppercase()} - ${student.fullName} (${student.phoneNumber})")
        return Reply(200, gson.toJson(mapOf("path" to "https://$MEDIA_HOST/$name")))
    }

    /** A one-page PDF with a line of text. */
    private fun pdf(text: String): ByteArray {
        val stream = "BT /F1 14 Tf 50 780 Td (${text.replace("(", "[").replace(")", "]")}) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${stream.length} >>\nstream\n$stream\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, o ->
            val at = out.length
            out.append("${i + 1} 0 obj\n$o\nendobj\n")
            at
        }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.ISO_8859_1)
    }

    private fun sendOtp(phone: String) {
        val code = Random.nextInt(1000, 10000).toString()
        state.otps[phone] = Otp(code, System.currentTimeMillis())
        println("SMS to $phone: your verification code is $code")
    }

    private fun signIn(student: Student, call: Call): String {
        call.body["fcmToken"]?.asString?.let { state.fcmTokens[student.id] = it }
        return UUID.randomUUID().toString().also { state.tokens[it] = student.id }
    }

    private fun data(value: com.google.gson.JsonElement) = Reply(200, gson.toJson(JsonObject().apply { add("data", value) }))

    private fun message(text: String, status: Int = 200) =
        Reply(status, gson.toJson(JsonObject().apply { add("data", JsonObject().apply { addProperty("message", text) }) }))

    private fun error(status: Int, text: String) = message(text, status)
}
