/*
 * Holds a Locale whose equality, hash and text form all use its language tag. It can be built from
 * a Locale or from a tag parsed by the locale resolver. The companion gives the first entry of the
 * resolver's current locales.
 */
package app.locale

import java.util.Locale

class LocaleWrapper(val locale: Locale) {

    companion object {
        fun getPrimary(): LocaleWrapper {
            return localeResolver().getLocales()[0]
        }
    }


    constructor(languageTag: String) : this(localeResolver().parseLocale(languageTag))


    val languageTag: String get() = BleUuids.languageTag(locale)


    /**
     * Two wrappers around different Locale objects are equal when they produce the same tag;
     * hashCode uses the same tag, so equal wrappers hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleWrapper) {
            return false
        }
        if (this === other) {
            return true
        }
        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }

}
