/*
 * Lets the user choose an app language and then, where needed, a country variant, saves that
 * choice as a locale override and restarts the process. onCreate groups the available supported
 * locales by language and shows the language list, which begins with Locale.ROOT. Picking a
 * language either applies it at once or shows its countries. selectedLocale records that second
 * level: back and Up return from it, and it is saved across recreation.
 */
package eu.syrelio.features.settings.locale

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.ColorIds
import app.core.ConfigFlags
import app.core.Strings
import app.ui.saveOverrideLocale
import com.jakewharton.processphoenix.ProcessPhoenix
import divider.ListDividerDecoration
import eu.syrelio.databinding.ActivityChangeLocaleBinding
import language.DefaultLanguageAdapter
import language.LanguageAdapter
import language.LocaleResolver
import results.BaseActivity2
import java.text.Collator
import java.util.Locale

class ChangeLocaleActivity : BaseActivity2() {
	companion object{

	}

	 /**
	  * Keeps the inflated binding so every access to binding returns the same views.
	  */
	 private val bindingDelegate = ActivityBindingDelegate()

	 private val binding get() = bindingDelegate.getBinding(this)

	private var selectedLocale: Locale? = null
	/**
	 * Keys are language-only locales; each value holds every supported locale of that language.
	 */
	private lateinit var locales: Map<Locale, MutableList<Locale>>
	/**
	 * Set in attachBaseContext, so it is ready before onCreate builds the language list.
	 */
	private lateinit var default: Locale


	private fun showLocalesFor(locale: Locale) {
		selectedLocale = locale
		val localeLocaleCollator: Collator = Collator.getInstance(locale)
		// Country-less entries are dropped. With fr, fr_FR and fr_CA two countries remain and are
		// listed; with only de and de_DE, de_DE is applied directly.
		val localeList = locales[locale]?.filter { it.country != "" }
		if (localeList != null && localeList.isNotEmpty()) {
			if (localeList.size == 1) {
				return applyLocale(localeList.first())
			}

			val localizedDisplayLanguage = locale.getDisplayLanguage(locale)
			@Suppress("DEPRECATION")
			title = localizedDisplayLanguage.capitalize()
			setToolbarSubtitle(getString(Strings.selectCountry))
			val list = localeList.sortedWith { a, b ->
				localeLocaleCollator.compare(a.getDisplayCountry(a), b.getDisplayCountry(b))
			}
			binding.recyclerView.adapter = LanguageAdapter(list, this::localeSelected)
		} else {
			applyLocale(locale)
		}
	}


	private fun applyLocale(locale: Locale) {
		// Locale.ROOT comes from the first row of the language list, and saving null clears any
		// override.
		if (locale == Locale.ROOT) {
			saveOverrideLocale(this, null)
		} else {
			saveOverrideLocale(this, locale)
		}
		// Restarts the process so the saved locale is picked up.
		ProcessPhoenix.triggerRebirth(this)
	}

	private fun cancelLanguageSelection(): Boolean {
		// Returns true only when a country list was showing, after switching back to the
		// languages.
		return selectedLocale?.let {
			selectedLocale = null
			showLanguages()
			return true
		} ?: false
	}

	private fun showLanguages() {
		setTitle(Strings.changeLanguage)
		setToolbarSubtitle(null as String?)

		val rootCollator = Collator.getInstance(Locale.ROOT)

		val rootLocaleList = listOf(Locale.ROOT)

		// Each language is sorted by its own native name, compared under root collation rules.
		val list = locales.keys.sortedWith { a, b ->
			rootCollator.compare(a.getDisplayLanguage(a), b.getDisplayLanguage(b))
		}

		val newList = rootLocaleList + list

		binding.recyclerView.adapter = DefaultLanguageAdapter(
			newList,
			default,
			/* onLanguageSelected = */ this::languageSelected
		)
	}

	private fun languageSelected(locale: Locale) {
		showLocalesFor(locale)
	}

	private fun localeSelected(locale: Locale) {
		applyLocale(locale)
	}


	override fun attachBaseContext(newBase: Context) {
		default = LocaleResolver.INSTANCE.resolveLocale(newBase)
		super.attachBaseContext(newBase)
	}

	@Deprecated("Deprecated in Java")
	override fun onBackPressed() {
		if (!cancelLanguageSelection()) {
			super.onBackPressed()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)
		setupToolbar()

		val localList: Array<out Locale> = Locale.getAvailableLocales()
		val supportedLanguages = ConfigFlags.supportedLanguages

		// Locale(it.language) drops the country, so en_US and en_GB share the key en.
		locales = LocaleResolver.INSTANCE.filterSupportedLocales(localList,supportedLanguages ).groupBy { Locale(it.language) }
			.mapValues { it.value.toMutableList() }

		// Check for a saved Locale in the savedInstanceState
		val language = savedInstanceState?.getSerializable("locale") as Locale?

		if (language != null) {
			selectedLocale = language
			// Reopens the country list after recreation, which may apply and restart at once if
			// only one country remains.
			showLocalesFor(language)
		} else {
			showLanguages()
		}

		binding.recyclerView.layoutManager = LinearLayoutManager(this)
		binding.recyclerView.addItemDecoration(
			ListDividerDecoration(
				resources,
				getColor(ColorIds.colorSlot08)
			)
		)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// Up steps back to the language list before default handling.
		if (item.itemId == android.R.id.home && cancelLanguageSelection()) {
			return true
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		outState.putSerializable("locale", selectedLocale)
	}

	private class ActivityBindingDelegate {
		private var binding: ActivityChangeLocaleBinding? = null

		fun getBinding(activity: Activity): ActivityChangeLocaleBinding {
			// The content view is passed as parent only for layout parameters; setContentView
			// attaches the root.
			return binding ?: ActivityChangeLocaleBinding.inflate(
				activity.layoutInflater,
				activity.findViewById(android.R.id.content),
				false
			).also {
				binding = it
			}
		}
	}
}
