/*
 * Posts dialog answers to the backend fire-and-forget: the request runs on an IO thread, errors
 * are dropped by onErrorComplete, and sendAnswer returns before the request finishes.
 */
package app.dialog3;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.network.BackendApi;

/**
 * Sends events concerning onscreen dialogs to the backend
 */
public class DialogEventSender implements DialogEventSink {
	private BackendApi api;

	public DialogEventSender(BackendApi api) {
		this.api = api;
	}

	@Override
	public void sendAnswer(String dialogId, String answer) {
		api.answerDialog(dialogId, answer)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.onErrorComplete()
			.subscribe();
	}

}
