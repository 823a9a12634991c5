package app.network;

import app.activeorder.OrderFilter;

import eu.syrelio.api.JsonQuery;
import eu.syrelio.api.converter.AsJson;
import eu.syrelio.api.converter.UseJsonName;
import eu.syrelio.api.model.Bookmark;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.Help;
import eu.syrelio.api.model.ProductHash;
import eu.syrelio.api.model.Station;
import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.VehiclesResult;
import eu.syrelio.api.model.business.CostCenter;
import eu.syrelio.api.model.business.CreateCostCenter;
import eu.syrelio.api.model.dialog.DialogData;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.AddressType;
import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.api.model.order.NewOrder;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.payment.PaymentMethodPostResult;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.payment.PaymentProcessPairingCode;
import eu.syrelio.api.model.payment.PaymentSettings;
import eu.syrelio.api.model.payment.process.PaymentProcess;
import eu.syrelio.api.model.payment.process.PaymentProcessPaymentMethods;
import eu.syrelio.api.model.payment.process.PaymentProcessResult;
import eu.syrelio.api.model.payment.process.PaymentProcessState;
import eu.syrelio.api.model.payment.process.PaymentRequest;
import eu.syrelio.api.model.payment.process.PaymentResult;
import eu.syrelio.api.model.referral.AppEvent;
import eu.syrelio.api.model.request.PaymentMethodRequest;
import eu.syrelio.api.model.signup.UserData;
import eu.syrelio.api.model.signup.UserRequest;
import eu.syrelio.api.model.signup.RequestVerificationData;
import eu.syrelio.api.model.signup.SubmitVerificationData;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.api.model.user.User;
import eu.syrelio.features.main.map.OrderState;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Tag;
import retrofit2.http.Url;

/**
 * The per-user backend service (built in injection.AppModule.provideApiService). Every request
 * carries the user's headers (UserInterceptor). Paths are relative to the app's base URL.
 *
 * A tag parameter steers the client's interceptors: PossibleNoContentTag turns a 204 answer into
 * NoContentException (the caller then falls back to its cache), SkipInitTag skips the init-call
 * housekeeping, SkipLocationTag sends the last stored position instead of waiting for a fresh fix.
 * The wrappers in OrderRequestExtensionsKt pass these tags.
 *
 * Order update bodies are declared with the raw OrderUpdate type: the Moshi adapter for them
 * takes the value types from the value itself (TypeArrayAdapterFactory).
 */
public interface BackendApi extends ApiService {

    // ---- init ------------------------------------------------------------------------------

    /** Init call of a logged-in user; only the status counts (see BlockedStateStore). */
    @GET("init")
    Call<Void> fetchOrderConfig(@Tag SkipInitTag tag);

    // ---- user and account ------------------------------------------------------------------

    @GET("user")
    Observable<User> fetchPaymentMethods(@Tag PossibleNoContentTag tag);

    @PUT("user")
    Observable<UserData> updateUser(@Body UserRequest request);

    @PUT("user/password")
    Completable updateUserAccount(@Body UserRequest request);

    /** Checks the password; with newSession false the current session is kept. */
    @POST("auth/login")
    Completable authenticate(@Query("new_session") boolean newSession, @Body AuthRequest request);

    @DELETE("user")
    Completable deleteAccount();

    @FormUrlEncoded
    @HTTP(method = "DELETE", path = "user", hasBody = true)
    Completable deleteAccountWithPassword(@Field("password") String password);

    /** Sends the user a verification code for the phone number (versandart "SMS"), for the reason given. */
    @POST("user/verification")
    Completable requestVerification(@Body RequestVerificationData data);

    /** Submits the code the user received; when it matches, the phone number counts as verified. */
    @PUT("user/verification")
    Completable submitVerification(@Body SubmitVerificationData data);

    @PUT("user/messaging-token")
    Completable updateCloudMessagingToken(@Query("token") String token);

    @POST("app-events")
    Completable postAppEvent(@Body AppEvent event);

    /** Opens a callback URL the backend handed out (absolute or relative to the base URL). */
    @GET
    Observable<ResponseBody> getUrl(@Url String url);

    // ---- products --------------------------------------------------------------------------

    /** The help entries; a filter (an order option's help filter) narrows them, null gives the general list. */
    @GET("help")
    Single<List<Help>> getHelps(@Query("filter") String filter);

    @GET("products")
    Single<List<Product>> getProducts(@Query("lat") double latitude,
                                      @Query("lng") double longitude,
                                      @Query("zip") String zip,
                                      @Query("country") String countryIso,
                                      @Query("request") String requestParameter);

    /** The product again, recomputed for the given option values (JSON in the query). */
    @GET("products/{productId}")
    Observable<Product> getProduct(@Path("productId") String productId,
                                   @Query("options") JsonQuery<List<OptionValue>> options);

    @GET("products/{productId}/vehicles")
    Observable<VehiclesResult> getVehicles(@Path("productId") String productId,
                                           @Query("options") JsonQuery<List<OptionValue>> options);

    /**
     * The stations of a product whose name matches the text (all of them for an empty text), for
     * the start or the destination (address type under its JSON name, "A" or "Z"). The addresses
     * chosen so far go as JSON in the query; a null one is left out.
     */
    @GET("products/{productId}/stations")
    Single<List<Station>> searchStations(@Path("productId") String productId,
                                         @Query("query") String query,
                                         @Query("address_type") @UseJsonName AddressType addressType,
                                         @Query("start") @AsJson Address start,
                                         @Query("destination") @AsJson Address destination);

    @GET("product-hash")
    Single<ProductHash> getProductHash(@Query("lat") double latitude, @Query("lng") double longitude);

    // ---- orders ----------------------------------------------------------------------------

    /** HashBody: a repeat of the same order within minutes keeps its MBMSGID (BodyHashInterceptor). */
    @Headers("HashBody: true")
    @POST("orders")
    Observable<Order> createOrder(@Body NewOrder order);

    /** Stores the option values of a draft order (the order id is in the body). */
    @PUT("orders/draft")
    Completable updateOrderSettings(@Body NewOrder order);

    @GET("orders/{orderId}/estimate")
    Observable<DistanceInfo> estimateDistance(@Path("orderId") String orderId,
                                              @Query("order") JsonQuery<NewOrder> order);

    /** The filter's text is the field selection, e.g. "FIX|STATUS|DYNAMISCH|FAHRERFAHRZEUG". */
    @GET("orders/{orderId}")
    Single<Order> getOrderByView(@Path("orderId") String orderId, @Query("fields") OrderFilter filter);

    @GET("orders/{orderId}")
    Single<Order> getOrder(@Path("orderId") String orderId, @Query("fields") OrderFilter filter);

    @GET("orders/{orderId}")
    Observable<eu.syrelio.api.model.Order> getOrder(@Path("orderId") String orderId, @Query("fields") String fields);

    /** states: "|"-separated, e.g. "AKTUELL|VORBESTELLUNG". */
    @GET("orders")
    Single<List<Order>> getOrdersByState(@Query("states") String states, @Query("fields") String fields);

    @GET("orders/active")
    Observable<List<Order>> fetchActiveOrders(@Tag PossibleNoContentTag tag);

    /** One page of the history: orders in the given state from year/month back over months. */
    @GET("orders/history")
    Observable<List<eu.syrelio.api.model.Order>> getOrders(@Query("state") @UseJsonName OrderState state,
                                                           @Query("fields") String fields,
                                                           @Query("year") int year,
                                                           @Query("month") int month,
                                                           @Query("months") int months);

    @DELETE("orders/{orderId}")
    Completable cancelOrder(@Path("orderId") String orderId);

    /** Input values for an order (message to driver, bill, pre-order edits...). */
    @PUT("orders/{orderId}/inputs")
    Completable putOrderUpdate(@Path("orderId") String orderId, @Body OrderUpdate update);

    @PUT("orders/{orderId}/favorite-driver")
    Completable sendOrderPatch(@Path("orderId") String orderId, @Body OrderUpdate update);

    @PUT("orders/{orderId}/rating")
    Completable sendOrderModification(@Path("orderId") String orderId, @Body OrderUpdate update);

    @PUT("orders/{orderId}/cancellation")
    Completable sendCancellation(@Path("orderId") String orderId, @Body OrderUpdate update);

    @PATCH("orders/{orderId}/status")
    Completable sendOrderStatus(@Path("orderId") String orderId, @Body OrderUpdate update);

    // ---- addresses -------------------------------------------------------------------------

    /** addressType: "A" (start) or "Z" (destination). */
    @GET("addresses")
    Observable<List<Address>> searchAddresses(@Query("query") String query, @Query("address_type") String addressType);

    /** Points of interest near the given address (JSON in the query). */
    @GET("addresses/pois")
    Single<List<Address>> getPois(@Query("position") @AsJson Address position);

    // ---- bookmarks -------------------------------------------------------------------------

    @GET("bookmarks")
    Observable<List<Bookmark>> fetchOrders(@Tag PossibleNoContentTag tag);

    @GET("bookmarks/categories")
    Observable<List<BookmarkCategory>> fetchPendingOrders(@Tag PossibleNoContentTag tag);

    @POST("bookmarks")
    Single<Bookmark> createBookmark(@Body Bookmark bookmark);

    @PUT("bookmarks/{bookmarkId}")
    Completable updateBookmark(@Path("bookmarkId") String bookmarkId, @Body Bookmark bookmark);

    @DELETE("bookmarks/{bookmarkId}")
    Completable deleteBookmark(@Path("bookmarkId") String bookmarkId);

    // ---- favourite drivers -----------------------------------------------------------------

    @GET("favorite-drivers")
    Observable<List<SyvaNo>> fetchOrderUpdates(@Tag PossibleNoContentTag tag);

    @PUT("favorite-drivers/{driverId}")
    Completable updateSyvaNo(@Path("driverId") String driverId, @Body SyvaNo driver);

    @DELETE("favorite-drivers/{driverId}")
    Completable deleteSyvaNo(@Path("driverId") String driverId);

    // ---- cost centers ----------------------------------------------------------------------

    @GET("cost-centers")
    Observable<List<CostCenter>> getCostCenters();

    @GET("cost-centers/search")
    Observable<List<CostCenter>> getCostCentersPage(@Query("query") String query,
                                                    @Query("page") int page,
                                                    @Query("size") int size);

    @POST("cost-centers")
    Observable<CostCenter> createCostCenter(@Body CreateCostCenter costCenter);

    // ---- payment methods and settings ------------------------------------------------------

    @GET("payment-methods")
    Observable<PaymentMethodsResult> getPaymentMethods();

    @POST("payment-methods")
    Observable<PaymentMethodPostResult> postPaymentMethod(@Body PaymentMethodRequest request, @Tag SkipLocationTag tag);

    @POST("payment-methods")
    Observable<PaymentMethodPostResult> getPaymentMethodRequest(@Body PaymentMethodRequest request);

    @PUT("payment-methods/{paymentMethodId}")
    Observable<PaymentMethodPostResult> putPaymentMethod(@Path("paymentMethodId") String paymentMethodId,
                                                         @Body PaymentMethodRequest request,
                                                         @Tag SkipLocationTag tag);

    @DELETE("payment-methods/{paymentMethodId}")
    Completable removePaymentMethod(@Path("paymentMethodId") String paymentMethodId, @Tag SkipLocationTag tag);

    @GET("payment-methods/{paymentMethodId}/balance")
    Single<PaymentMethod> getBalance(@Path("paymentMethodId") String paymentMethodId);

    /** The payment method a browser flow created, found by its request id; type e.g. "REQUEST_ID". */
    @GET("payment-methods/requests/{requestId}")
    Observable<PaymentMethod> fetchRequestsByType(@Path("requestId") String requestId,
                                                  @Query("type") String type,
                                                  @Tag SkipLocationTag tag);

    @GET("payment-method-types")
    Observable<PaymentMethodTypesResult> getAllPaymentMethodTypes();

    /** Any of the three ids may be null; null ones are left out. */
    @GET("payment-method-types")
    Observable<PaymentMethodTypesResult> getPaymentMethodTypesFor(@Query("product_id") String productId,
                                                                  @Query("payment_process_id") String paymentProcessId,
                                                                  @Query("order_id") String orderId);

    @GET("payment-settings")
    Single<PaymentSettings> loadOrders(@Tag PossibleNoContentTag tag);

    @PUT("payment-settings")
    Completable updatePaymentSettings(@Body PaymentSettings settings);

    /** The device's public IP address as the backend sees it, a JSON string. */
    @GET("ip")
    Single<String> getIpAddress();

    // ---- payments --------------------------------------------------------------------------

    @Headers("HashBody: true")
    @POST("payments")
    Completable createPayment(@Body PaymentRequest request);

    /** The new process's id (and display text). */
    @POST("payment-processes")
    Observable<PaymentProcessResult> createPaymentProcess();

    @GET("payment-processes/{processId}")
    Observable<PaymentProcess> getPaymentProcess(@Path("processId") String processId);

    @GET("payment-processes/{processId}/state")
    Observable<PaymentProcessState> getPaymentProcessState(@Path("processId") String processId);

    @GET("payment-processes/{processId}/payment-methods")
    Observable<PaymentProcessPaymentMethods> getPaymentProcessPaymentMethods(@Path("processId") String processId,
                                                                             @Query("amount") double amount);

    @GET("payment-processes/{processId}/payment")
    Observable<PaymentResult> getPayment(@Path("processId") String processId);

    @DELETE("payment-processes/{processId}")
    Completable deletePaymentProcess(@Path("processId") String processId);

    /** Pairs a payment process (its session token) with a code shown at the vehicle. */
    @PUT("payment-processes/{processId}/pairing")
    Observable<PaymentProcess> updatePaymentProcess(@Path("processId") String sessionToken,
                                                    @Body PaymentProcessPairingCode pairingCode);

    // ---- server dialogs --------------------------------------------------------------------

    @GET("dialogs")
    Single<List<DialogData>> getDialogs();

    @GET("dialogs/{dialogId}")
    Maybe<DialogData> getDialog(@Path("dialogId") String dialogId);

    @POST("dialogs/{dialogId}/answer")
    Completable answerDialog(@Path("dialogId") String dialogId, @Query("answer") String answer);
}
