/*
 * Gives the app's read-only lists their own names and builders, all backed by kotlinx immutable
 * lists. The aliases name one type, so a ContentList, a CertificateLists and a ReadOnlyList can be
 * passed wherever any of them is expected.
 */
package collections

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/*
 * The app's read-only lists are kotlinx immutable lists under the names the screens and
 * repositories give them.
 */

typealias ContentList<T> = ImmutableList<T>

/**
 * This is the same type as ContentList, not a wrapper around it.
 */
typealias CertificateLists<T> = ImmutableList<T>

typealias ReadOnlyList<T> = ImmutableList<T>

fun <T> emptyContentList(): ContentList<T> = persistentListOf()

fun <T> contentListOf(vararg elements: T): ContentList<T> = persistentListOf(*elements)

/**
 * Later changes to a mutable source list do not reach the result.
 */
fun <T> Iterable<T>.toContentList(): ContentList<T> = toImmutableList()

/**
 * The list helpers under the names the Java-style callers use.
 */
object ArrayUtils {
    // JvmStatic lets Java call ArrayUtils.empty() directly, without going through INSTANCE.
    @JvmStatic
    fun <T> empty(): ContentList<T> = persistentListOf()

    @JvmStatic
    fun <T> emptyList(): ContentList<T> = persistentListOf()

    @JvmStatic
    fun <T> emptyContentList(): ContentList<T> = persistentListOf()

    @JvmStatic
    fun <T> emptyCertificateLists(): CertificateLists<T> = persistentListOf()

    // This has the same result as toContentList(elements).
    @JvmStatic
    fun <T> asList(elements: Iterable<T>): ContentList<T> = elements.toImmutableList()

    @JvmStatic
    fun <T> toContentList(elements: Iterable<T>): ContentList<T> = elements.toImmutableList()

    // From Kotlin, passing a single List resolves to the Iterable overload, because non-vararg
    // candidates are preferred. So toContentList(listOf(1, 2)) gives [1, 2], not a one-element
    // list that holds the list.
    @JvmStatic
    fun <T> toContentList(vararg elements: T): ContentList<T> = persistentListOf(*elements)

    @JvmStatic
    fun <T> toCertificateLists(elements: Iterable<T>): CertificateLists<T> = elements.toImmutableList()
}
