/*
 * Turns the logged-in user's data stream into greeting texts. Each user emission becomes the
 * default greeting when no first name is known. Otherwise it becomes a time-of-day greeting that
 * includes the name.
 */
package app.greeting

import app.user.UserManager
import android.content.Context
import app.core.Strings
import app.resource.Resource
import eu.syrelio.api.model.user.User
import io.reactivex.Observable
import java.time.LocalTime

/**
 * Erzeugt Begrüßungstexte.
 */
class GreetingProvider(
	private val context: Context,
	private val userManager: UserManager
) {

	/**
	 * Liefert für den eingeloggten Anwender einen Begrüßungstext,
	 * mit Vornamen, falls dieser bekannt ist.
	 */
	fun observeGreeting() = userDataObservable()
		.map { resource ->
			when (val firstName = resource.data?.firstName) {
				null, "" -> context.getString(greetingRes)
				else -> greetingText(firstName)
			}
		}

	/**
	 * Login state is read when observeGreeting is called, not on subscription; when logged out,
	 * the stream completes without any greeting.
	 */
	private fun userDataObservable(): Observable<Resource<out User>> = when {
		userManager.isLoggedIn().not() -> Observable.empty()
		else -> userManager.userComponent().logger.observeUser()
	}

	private fun greetingText(firstName: String): CharSequence {
		val time = LocalTime.now()
		// Boundaries are exclusive and use the system clock's local time at each emission: 10:59
		// gives morning, 11:00 and 17:59 give day, and 18:00 gives evening.
		val stringRes = when {
			time.isBefore(morningStart) -> Strings.greeting_morning
			time.isBefore(eveningStart) -> Strings.greeting_day
			else -> Strings.greeting_evening
		}
		return context.getString(stringRes, firstName)
	}

	companion object {

		private val greetingRes = Strings.greeting_default

		/**
		 * Ende des Morgens
		 */
		private val morningStart: LocalTime = LocalTime.of(11, 0)

		/**
		 * Beginn des Abends
		 */
		private val eveningStart: LocalTime = LocalTime.of(18, 0)

	}

}
