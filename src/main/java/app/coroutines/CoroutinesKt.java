package app.coroutines;

import app.coroutines2.CoroutineIntrinsics;

import util.v_2;

import functions.p_2;

/**
 * <p> Starts a coroutine for a receiver and resumes it with Unit </p>
 */


public abstract  class CoroutinesKt
{
	public static final void startCoroutine(p_2 block, Object receiver, Continuation completion)
	{
		completion = CoroutineIntrinsics.createCoroutineUnintercepted(block, receiver, completion);
		// Interception must come before the resume, so that the resume reaches the intercepted
		// continuation.
		completion = CoroutineIntrinsics.intercepted(completion);

		eb.n_2.a_2 companion = eb.n_2.a;
		// This first resume starts the block's body.
		completion.resumeWith(eb.n_2.a(v_2.a));
	}
}
