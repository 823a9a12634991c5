package app.network2

import app.log.Logger
import app.user.UserManager
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Signs the user out locally when the backend no longer accepts the user's credentials: a 401
 * answer to one of the user's requests removes the account from the device. A refused
 * re-authentication (auth/login with new_session=false, a wrong password) keeps the session. The
 * answer itself still reaches the caller.
 */
class LogoutInterceptor(
    private val userId: String,
    private val userManager: UserManager
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (response.code == HTTP_UNAUTHORIZED && request.url.queryParameter("new_session") != "false") {
            Logger.info("Backend rejected the credentials of $userId; signing out")
            userManager.removeUser(userId)
        }
        return response
    }

    private companion object {
        const val HTTP_UNAUTHORIZED = 401
    }
}
