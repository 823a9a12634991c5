/*
 * Builds a Retrofit client like the app's over a local com.sun HttpServer whose status and body
 * each test sets, then checks how failures reach callers. Every request is recorded as method and
 * path, so a test can confirm which endpoint was hit. RetrofitErrorHandlerFactory is added ahead
 * of the RxJava adapter, and the errors it hands out are RetrofitException. A new server is
 * started before each test and stopped after it.
 */
package app.network

import app.di.MoshiBuilder
import app.di.NoContentInterceptor
import com.sun.net.httpserver.HttpServer
import eu.syrelio.api.client.taxibackend.RetrofitException
import eu.syrelio.api.model.signup.SignUpData
import eu.syrelio.di.app.NoContentException
import io.reactivex.Completable
import io.reactivex.Observable
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.GET
import retrofit2.http.Tag

/**
 * Error paths of the backend calls: the app's Moshi, RetrofitErrorHandlerFactory ahead of the
 * RxJava adapter and the app's NoContentInterceptor, against a tiny HTTP server on 127.0.0.1 that
 * answers with a fixed status and body.
 */
class BackendErrorPathsTest {

    /** A call tagged like the cache-backed lists of BackendApi, and an untagged one. */
    private interface CachedLists {
        /**
         * PossibleNoContentTag is attached as the request's tag, the only difference from touch
         * besides the path.
         */
        @GET("bookmarks")
        fun bookmarks(@Tag tag: PossibleNoContentTag): Observable<List<String>>

        @GET("bookmarks/7")
        fun touch(): Completable
    }

    private lateinit var server: HttpServer
    private var status = 200
    private var body = ""
    private val requests = mutableListOf<String>()

    private lateinit var signUpApi: SignUpApi
    private lateinit var lists: CachedLists

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and the base URL reads it back from
        // server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            requests += exchange.requestMethod + " " + exchange.requestURI.path
            val bytes = body.toByteArray()
            // A length of -1 tells HttpServer to send no body, as a 204 or an empty body needs.
            if (status == 204 || bytes.isEmpty()) {
                exchange.sendResponseHeaders(status, -1)
            } else {
                exchange.responseHeaders.add("Content-Type", "application/json")
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            exchange.close()
        }
        server.start()
        val retrofit = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/api/")
            .client(OkHttpClient.Builder().addInterceptor(NoContentInterceptor()).build())
            .addConverterFactory(MoshiConverterFactory.create(MoshiBuilder().buildMoshi()))
            .addCallAdapterFactory(RetrofitErrorHandlerFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        signUpApi = retrofit.create(SignUpApi::class.java)
        lists = retrofit.create(CachedLists::class.java)
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    @Test
    fun clientErrorCarriesTheBackendErrorText() {
        status = 404
        body = """{"error_text":"Unbekannte Vorwahl"}"""

        // await() blocks until the call ends, so the recorded requests and the error are complete
        // when checked.
        val error = signUpApi.getDialingCodes().test().await().errors().single()

        // The path includes the /api/ prefix of the base URL.
        assertEquals(listOf("GET /api/calling-codes"), requests)
        error as RetrofitException
        assertEquals(RetrofitException.Kind.HTTP, error.kind)
        // The Retrofit HttpException is kept as the cause and carries the status.
        assertEquals(404, (error.cause as HttpException).code())
        val backendError = BackendErrorMapper.toBackendError(error)!!
        assertEquals("Unbekannte Vorwahl", backendError.errorText)
        assertEquals(404, backendError.httpCode)
        // The exception's own toBackendError gives a result equal to the mapper's.
        assertEquals(backendError, error.toBackendError())
        // Wrapped on its way to the caller, it is still found.
        assertEquals(backendError, BackendErrorMapper.extractBackendError(RuntimeException(error)))
    }

    @Test
    fun serverErrorWithoutJsonStillGivesTheStatus() {
        status = 503
        // A body that is not JSON leaves errorText null but keeps the status.
        body = "<html>Service Unavailable</html>"

        val error = signUpApi.signUp(SignUpData()).test().await().errors().single()

        assertEquals(listOf("POST /api/signup"), requests)
        val backendError = BackendErrorMapper.toBackendError(error)!!
        assertNull(backendError.errorText)
        assertEquals(503, backendError.httpCode)
    }

    @Test
    fun noContentOnATaggedCallAsksForTheCache() {
        status = 204

        val error = lists.bookmarks(PossibleNoContentTag).test().await().errors().single()

        assertTrue("got $error", error is NoContentException)
        // NoContentException is not a backend error, so the mapper returns null.
        assertNull(BackendErrorMapper.toBackendError(error))
    }

    @Test
    fun noContentOnAnUntaggedCallCompletes() {
        status = 204

        // Without the tag, a 204 on a Completable completes normally.
        lists.touch().test().await().assertComplete()
    }

    @Test
    fun noAnswerIsANetworkError() {
        // With the server stopped, the connection fails, which gives kind NETWORK and no backend
        // error.
        server.stop(0)

        val error = signUpApi.getBrandingConfig().test().await().errors().single()

        assertEquals(RetrofitException.Kind.NETWORK, (error as RetrofitException).kind)
        assertNull(BackendErrorMapper.toBackendError(error))
    }
}
