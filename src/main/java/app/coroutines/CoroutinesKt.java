package app.coroutines;

import app.coroutines2.CoroutineIntrinsics;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.Result;

/**
 * <p> Starts a coroutine for a receiver and resumes it with Unit </p>
 */


public abstract  class CoroutinesKt
{
	public static final void startCoroutine(Function2 block, Object receiver, Continuation completion)
	{
		completion = CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion);
		// Interception must come before the resume, so that the resume reaches the intercepted
		// continuation.
		completion = CoroutineIntrinsics.intercepted(completion);

		Result.Companion companion = Result.Companion;
		// This first resume starts the block's body.
		completion.resumeWith(Result.a(Unit.INSTANCE));
	}
}
