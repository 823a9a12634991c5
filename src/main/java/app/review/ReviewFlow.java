/*
 * Runs the Play in-app review flow for an activity in two asynchronous steps: requestReview asks
 * the ReviewManager for a ReviewInfo, and on success launchReviewFlow starts the review UI with
 * it. The caller's whenDone callback runs after the review flow completes, or right after a failed
 * ReviewInfo request, so it is reached on both paths.
 */
package app.review;

import com.google.android.gms.tasks.Task;
import android.app.Activity;
import app.log.Logger;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class ReviewFlow {
    private final ReviewManager reviewManager;
    private final Activity activity;

    public ReviewFlow(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
        ReviewManager manager = ReviewManagerFactory.create(context);
        Intrinsics.checkNotNullExpressionValue(manager, "create(...)");
        this.reviewManager = manager;
    }

    public final void requestReview(Function0 whenDone) {
        Intrinsics.checkNotNullParameter(whenDone, "whenDone");
        Logger.verbose("Request review info");
        Task reviewInfoTask = reviewManager.requestReviewFlow();
        ReviewFlow reviewFlow = this;
        reviewInfoTask.addOnCompleteListener(request -> {
            Intrinsics.checkNotNullParameter(reviewFlow, "this$0");
            Intrinsics.checkNotNullParameter(whenDone, "$whenDone");
            Intrinsics.checkNotNullParameter(request, "request");
            // Only a successful task has a ReviewInfo result; on failure whenDone is called
            // directly so the caller is not left waiting.
            if (request.isSuccessful()) {
                reviewFlow.launchReviewFlow(request, whenDone);
            } else {
                Logger.verbose("Failed reading review info");
                whenDone.invoke();
            }
        });
    }

    private final void launchReviewFlow(Task request, Function0 whenDone) {
        Logger.verbose("Received review info!");
        ReviewInfo reviewInfo = (ReviewInfo) request.getResult();
        // The completion result is ignored: whenDone runs whether or not the flow succeeded.
        reviewManager.launchReviewFlow(this.activity, reviewInfo).addOnCompleteListener(task -> {
            Intrinsics.checkNotNullParameter(whenDone, "$whenDone");
            Intrinsics.checkNotNullParameter(task, "<anonymous parameter 0>");
            Logger.verbose("Done with review flow");
            whenDone.invoke();
        });
    }
}
