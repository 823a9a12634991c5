package app.network;

import eu.syrelio.api.model.ApiCallingCodeInfo;
import eu.syrelio.api.model.signup.AmazonLoginRequest;
import eu.syrelio.api.model.signup.FacebookLoginRequest;
import eu.syrelio.api.model.signup.GoogleLoginRequest;
import eu.syrelio.api.model.signup.SignUpData;
import eu.syrelio.api.model.signup.TdMigrationUserSignUpData;
import eu.syrelio.api.model.signup.UserResult;
import eu.syrelio.api.model.signup.password.AuthRequest;
import eu.syrelio.api.model.signup.password.PasswordResetRequest;
import eu.syrelio.api.model.signup.password.PasswordResetResult;
import eu.syrelio.common.brandingconfig.BrandingData;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app-level backend service, used before a user is signed in (built in
 * app.di.AppModule.provideVendorApi). Paths are relative to the app's base URL.
 */
public interface SignUpApi {

    /** Init call without a user; only the status counts (see BlockedStateStore). */
    @GET("init")
    Call<Void> callInit();

    @GET("branding")
    Observable<BrandingData> getBrandingConfig();

    @GET("calling-codes")
    Single<List<ApiCallingCodeInfo>> getDialingCodes();

    /** Anonymous account: only the device info is sent. */
    @POST("signup")
    Observable<UserResult> signUp(@Body SignUpData data);

    /** Account with user data (social sign-up). */
    @POST("register")
    Observable<UserResult> registerUser(@Body SignUpData data);

    /** E-mail and password sign-in; newSession true opens a new session for the device. */
    @POST("auth/login")
    Observable<UserResult> loginWithFms(@Query("new_session") boolean newSession, @Body AuthRequest request);

    @POST("auth/google")
    Observable<UserResult> loginWithGoogle(@Body GoogleLoginRequest request);

    @POST("auth/facebook")
    Observable<UserResult> loginWithFacebook(@Body FacebookLoginRequest request);

    @POST("auth/amazon")
    Observable<UserResult> loginWithAmazon(@Body AmazonLoginRequest request);

    /** Asks for a mail with a link to set a new password; the answer holds the title and text to show. */
    @POST("auth/password-reset")
    Observable<PasswordResetResult> resetPassword(@Body PasswordResetRequest request);

    @POST("signup/migration")
    Single<UserResult> signUpTdMigration(@Body TdMigrationUserSignUpData data);
}
