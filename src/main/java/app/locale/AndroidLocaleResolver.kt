/*
 * Implements DiagnosticManager by turning language tags into Locale values and by exposing the
 * system's default locale list. parseLocale wraps Locale.forLanguageTag and logs an error when the
 * result is undetermined. getLocales wraps each system locale in a LocaleWrapper and caches the
 * resulting FactoryMenuIntent. It rebuilds the cache only when the default LocaleList differs from
 * the last one seen.
 */
package app.locale

import android.os.LocaleList
import android.util.Log
import androidx.compose.ui.text.platform.u_2
import java.util.Locale

class AndroidLocaleResolver : DiagnosticManager {
    private var lastLocaleList: LocaleList? = null
    private var cachedLocales: FactoryMenuIntent? = null
    private val lock = u_2.a()

    override fun parseLocale(languageTag: String): Locale {
        val forLanguageTag = Locale.forLanguageTag(languageTag)
        // An ill-formed tag such as "en_US" is read as one invalid subtag and resolves to "und". A
        // tag that is really "und" is logged too, and the locale is returned either way.
        if (forLanguageTag.toLanguageTag() == "und") {
            Log.e(
                BleAuthResult.logTag(),
                "The language tag " + languageTag + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'."
            )
        }
        return forLanguageTag
    }

    override fun getLocales(): FactoryMenuIntent {
        val localeList = LocaleList.getDefault()
        // Both cache fields are read and written under one lock, so a caller never pairs a new
        // list with an old cached result.
        return synchronized(this.lock) {
            if (this.cachedLocales == null || localeList != this.lastLocaleList) {
                val size = localeList.size()
                val localeWrappers = ArrayList<LocaleWrapper>(size)
                for (i in 0 until size) {
                    localeWrappers.add(LocaleWrapper(localeList.get(i)))
                }
                val cachedLocales2 = FactoryMenuIntent(localeWrappers)
                this.lastLocaleList = localeList
                this.cachedLocales = cachedLocales2
                cachedLocales2
            } else {
                // Non-null here, because the first condition of the check was false.
                this.cachedLocales!!
            }
        }
    }
}
