package remote

/**
 * A Retrofit call whose answer only counts by its status (the init call; see
 * app.base.CallExtensionsKt.toCompletable).
 */
typealias ApiCall = retrofit2.Call<*>
