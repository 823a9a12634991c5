/*
 * Turns a 204 response into a NoContentException, but only for requests tagged with
 * PossibleNoContentTag; untagged requests and any other status code get the response back
 * unchanged.
 */
package app.di

import app.network.PossibleNoContentTag
import eu.syrelio.di.app.NoContentException
import okhttp3.Interceptor
import okhttp3.Response

class NoContentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        // The tag is looked up by class, so only requests built with a PossibleNoContentTag
        // instance take this branch.
        if (request.tag(PossibleNoContentTag::class.java) != null) {
            if (response.code == 204) {
                throw NoContentException(request.method, request.url, response.code)
            }
            return response
        }
        return response
    }

    private companion object
}
