package app.review;

import S3.j_2;
import android.app.Activity;
import app.log.Logger;
import functions.a_2;
import tb.n_2;
import x4.b_2;

public final class ReviewFlow {
    private final b_2 reviewManager;
    private final Activity activity;

    public ReviewFlow(Activity context) {
        n_2.f(context, "context");
        this.activity = context;
        // The manager is created from the same Activity that later launches the flow.
        b_2 manager = x4.c_2.a(context);
        n_2.e(manager, "create(...)");
        this.reviewManager = manager;
    }

    /**
     * whenDone is called on both the failure and the completion path, so callers can continue
     * whatever the outcome.
     */
    public final void requestReview(a_2 whenDone) {
        n_2.f(whenDone, "whenDone");
        Logger.verbose("Request review info");
        j_2 reviewInfoTask = reviewManager.a();
        ReviewFlow reviewFlow = this;
        reviewInfoTask.c(request -> {
            n_2.f(reviewFlow, "this$0");
            n_2.f(whenDone, "$whenDone");
            n_2.f(request, "request");
            // If the review info cannot be read, the flow is skipped, not retried.
            if (request.r()) {
                reviewFlow.launchReviewFlow(request, whenDone);
            } else {
                Logger.verbose("Failed reading review info");
                whenDone.f();
            }
        });
    }

    private final void launchReviewFlow(j_2 request, a_2 whenDone) {
        Logger.verbose("Received review info!");
        x4.a_2 reviewInfo = (x4.a_2) request.n();
        // Completion is reported whatever the task's result. The task parameter is only checked,
        // never inspected.
        reviewManager.b(this.activity, reviewInfo).c(task -> {
            n_2.f(whenDone, "$whenDone");
            n_2.f(task, "<anonymous parameter 0>");
            Logger.verbose("Done with review flow");
            whenDone.f();
        });
    }
}
