/*
 * Gives BackendApi short inline wrappers that call its request methods with a fixed tag argument
 * already filled in. Payment-method calls and requests fetched by type get SkipLocationTag, list
 * and observe calls get PossibleNoContentTag, and getOrderConfig gets SkipInitTag. The order
 * patch, modify, cancel and status wrappers only rename the call and pass both arguments through
 * unchanged. Because the functions are inline, each call site compiles to the underlying
 * BackendApi call. The JvmName annotation makes Java callers reach them as static methods of
 * OrderRequestExtensionsKt, with the BackendApi as the first argument.
 */
@file:JvmName("OrderRequestExtensionsKt")

package app.network

import eu.syrelio.api.model.order.OrderUpdate
import eu.syrelio.api.model.payment.PaymentMethodPostResult
import eu.syrelio.api.model.request.PaymentMethodRequest
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import remote.ApiCall

inline fun BackendApi.deletePaymentMethod(paymentMethodID: String): Completable = removePaymentMethod(paymentMethodID,SkipLocationTag)

 inline fun BackendApi.getPaymentMethods(): Observable<*> = fetchPaymentMethods(PossibleNoContentTag)

 inline fun BackendApi.getRequestsByType(requestID: String,requestType: String): Observable<*> = fetchRequestsByType(requestID,requestType,SkipLocationTag)

 inline fun BackendApi.getPendingOrders(): Observable<*> = fetchPendingOrders(PossibleNoContentTag)

 inline fun BackendApi.observeOrders(): Observable<*> = fetchOrders(PossibleNoContentTag)

 inline fun BackendApi.getOrdersSingle(): Single<*> = loadOrders(PossibleNoContentTag)

 inline fun BackendApi.getActiveOrders(): Observable<*> = fetchActiveOrders(PossibleNoContentTag)

 inline fun BackendApi.getOrderConfig(): ApiCall? = fetchOrderConfig(SkipInitTag)

 inline fun BackendApi.observeOrderUpdates(): Observable<*> = fetchOrderUpdates(PossibleNoContentTag)

 /**
  * The star-projected update is cast to OrderUpdate<Any?> before it is passed on; generic
  * arguments are not checked at runtime, so the element type is not verified here.
  */
 inline fun BackendApi.updateOrder(orderId: String,update: OrderUpdate<*>?): Completable = putOrderUpdate(orderId,update as OrderUpdate<Any?>)

 inline fun BackendApi.updatePaymentMethod(paymentMethodID: String,requestData: PaymentMethodRequest): Observable<*> = putPaymentMethod(paymentMethodID,requestData,SkipLocationTag)

 inline fun BackendApi.patchOrder(orderId: String,orderPatch: OrderUpdate<*>): Completable = sendOrderPatch(orderId,orderPatch)

 inline fun BackendApi.modifyOrder(orderId: String,orderPatchData: OrderUpdate<*>): Completable = sendOrderModification(orderId,orderPatchData)

 inline fun BackendApi.cancelOrder(orderId: String,cancellationData: OrderUpdate<*>): Completable = sendCancellation(orderId,cancellationData)

 inline fun BackendApi.updateOrderStatus(orderId: String,orderPatch: OrderUpdate<*>): Completable = sendOrderStatus(orderId,orderPatch)

 /**
  * Unlike the other Observable wrappers, this one keeps the concrete PaymentMethodPostResult
  * element type instead of a star projection.
  */
 inline fun BackendApi.createPaymentMethod(requestData: PaymentMethodRequest): Observable<PaymentMethodPostResult> = postPaymentMethod(requestData,SkipLocationTag)
