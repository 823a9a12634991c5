/*
 * Assembles TdMigrationData from the migration data files on disk. load defers buildMigrationData
 * onto the IO scheduler. That method reads the required main file and the optional payment file
 * through DataFileLocator and DataFileReader, and parses each with Moshi. It then combines the
 * user's name, email and phone with the mapped billing addresses and the main file's encrypted hex
 * text. Work starts only when the returned Single is subscribed, and each subscription reads the
 * files again.
 */
package app.migration2;

import eu.syrelio.services.tdmigration.data.jsonmodels.TdMainMigrationDataJson;
import eu.syrelio.services.tdmigration.data.jsonmodels.TdMigrationBillingAddressJson;
import eu.syrelio.services.tdmigration.data.jsonmodels.TdPaymentMigrationDataJson;

import app.migration4.DataFileLocator;
import app.migration4.DataFileLocator.DataFileInfo;

import kotlin.Pair;
import kotlin.TuplesKt;

import kotlin.collections.CollectionsKt;

import text.Email;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MigrationRepository implements MigrationDataSource {
    private final DataFileReader dataFileReader;
    private final DataFileLocator dataFilesInfoService;
    private final Moshi moshi;

    public MigrationRepository(DataFileReader tdMigrationDataFileContentsService, Moshi moshi2, DataFileLocator tdMigrationDataFilesInfoService) {
        Intrinsics.checkNotNullParameter(tdMigrationDataFileContentsService, "tdMigrationDataFileContentsService");
        Intrinsics.checkNotNullParameter(moshi2, "moshi");
        Intrinsics.checkNotNullParameter(tdMigrationDataFilesInfoService, "tdMigrationDataFilesInfoService");
        this.dataFileReader = tdMigrationDataFileContentsService;
        this.moshi = moshi2;
        this.dataFilesInfoService = tdMigrationDataFilesInfoService;
    }

    private final TdMigrationData buildMigrationData() throws java.io.IOException {
        // The main file is read first; if it is missing, this throws before the payment file is
        // looked up.
        Pair mainDataPair = readMainData();
        TdMainMigrationDataJson mainData = (TdMainMigrationDataJson) mainDataPair.getFirst();
        // Only the main file's encrypted hex is kept for the result; readPaymentData discards the
        // payment file's hex form.
        String encryptedMainJson = (String) mainDataPair.getSecond();
        TdPaymentMigrationDataJson tdPaymentMigrationDataJson = readPaymentData();
        String userEmail = Email.Companion.from(mainData.getUserData().getEmail());
        String userPhoneNumber = mainData.getUserData().getPhoneNumber();
        NamePair userName = NameParser.parse(mainData.getUserData().getFullName());
        // A missing payment file and a null address list both lead to an empty list, so
        // billingAddresses is always a list, possibly empty.
        List billingAddressJsonList = tdPaymentMigrationDataJson != null ? tdPaymentMigrationDataJson.getBillingAddresses() : null;
        Iterable billingAddressJsons = (Iterable) (billingAddressJsonList == null ? CollectionsKt.emptyList() : billingAddressJsonList);
        // collectionSizeOrDefault presizes the list to the source's size when the source is a
        // Collection, and otherwise to 10.
        ArrayList<BillingAddress> billingAddresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(billingAddressJsons, 10));
        for (TdMigrationBillingAddressJson billingAddressJson : (Iterable<TdMigrationBillingAddressJson>) billingAddressJsons) {
            billingAddresses.add(BillingAddressMapper.map(billingAddressJson));
        }
        return TdMigrationData.create(userName, userEmail, userPhoneNumber, billingAddresses, encryptedMainJson);
    }

    private final Pair readMainData() throws java.io.IOException {
        DataFileInfo info = this.dataFilesInfoService.findDataFile();
        if (info != null) {
            // nonNull makes a JSON null literal fail inside fromJson, so a file whose content is
            // just null throws there.
            JsonAdapter mainDataJsonAdapter = this.moshi.adapter(TdMainMigrationDataJson.class).nonNull();
            Intrinsics.checkNotNullExpressionValue(mainDataJsonAdapter, "nonNull(...)");
            DataFileReader.DataFileContents mainDataFileContents = this.dataFileReader.readFile(info);
            Object mainData = mainDataJsonAdapter.fromJson(mainDataFileContents.getJsonString());
            if (mainData == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            return TuplesKt.to((TdMainMigrationDataJson) mainData, mainDataFileContents.getEncryptedJsonHexString());
        }
        // A missing main file is fatal, and this exception becomes the Single's error.
        throw new IllegalStateException("No suitable Sample Cab Network migration data file exists".toString());
    }

    private final TdPaymentMigrationDataJson readPaymentData() throws java.io.IOException {
        DataFileInfo info = this.dataFilesInfoService.findPaymentDataFile();
        // The payment file is optional: without one, buildMigrationData goes on with no billing
        // addresses.
        if (info == null) {
            return null;
        }
        JsonAdapter paymentDataJsonAdapter = this.moshi.adapter(TdPaymentMigrationDataJson.class).nonNull();
        Intrinsics.checkNotNullExpressionValue(paymentDataJsonAdapter, "nonNull(...)");
        DataFileReader.DataFileContents paymentDataFileContent = this.dataFileReader.readFile(info);
        Object paymentData = paymentDataJsonAdapter.fromJson(paymentDataFileContent.getJsonString());
        if (paymentData == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        return (TdPaymentMigrationDataJson) paymentData;
    }

    @Override
    public Single<TdMigrationData> load() {
        // fromCallable turns any exception from buildMigrationData, including undeclared
        // IOExceptions from the reader, into an onError signal; subscribeOn(io) moves the blocking
        // file reads off the subscribing thread.
        Single<TdMigrationData> single = Single.fromCallable(() -> buildMigrationData()).subscribeOn(Schedulers.io());
        Intrinsics.checkNotNullExpressionValue(single, "subscribeOn(...)");
        return single;
    }
}
