package app.network;

import eu.syrelio.api.converter.AsJson;
import eu.syrelio.api.converter.UseJsonName;
import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.AddressType;
import eu.syrelio.api.model.order.StationScheduleDateTime;

import io.reactivex.Single;

import java.time.LocalDate;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Station timetables. BackendApi extends this interface, so the per-user backend service serves
 * these calls as well.
 */
public interface ApiService {

    /**
     * Departure times of a scheduled product on one day. The addresses go as JSON in the query,
     * the address type under its JSON name ("A" or "Z"), the day as a date string; a null
     * destination is left out.
     */
    @GET("products/{productId}/schedules")
    Single<List<StationScheduleDateTime>> getSchedules(@Path("productId") String productId,
                                                       @Query("address_type") @UseJsonName AddressType addressType,
                                                       @Query("start") @AsJson Address start,
                                                       @Query("destination") @AsJson Address destination,
                                                       @Query("date") LocalDate date);
}
