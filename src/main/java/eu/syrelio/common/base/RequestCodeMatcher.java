/*
 * Predicate that matches an ActivityResult whose request code equals the captured one. The result
 * code and data are not compared.
 */
package eu.syrelio.common.base;

import kotlin.jvm.functions.Function1;

import results.ActivityResult;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* package-local */ final class RequestCodeMatcher extends Lambda<Boolean> implements Function1<ActivityResult, Boolean> {
    final int requestCode;

    RequestCodeMatcher(int requestCode) {
        super(1);
        this.requestCode = requestCode;
    }

    @Override
    public Boolean invoke(ActivityResult it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getRequestCode() == requestCode;
    }
}
