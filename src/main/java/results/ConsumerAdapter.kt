/*
 * Wraps a Kotlin function as an RxJava Consumer that calls it per value.
 */
package results

class ConsumerAdapter<X>(private val function: (X) -> Unit) :
        io.reactivex.functions.Consumer<X> {

    override fun accept(t: X) {
        function.invoke(t)
    }

}
