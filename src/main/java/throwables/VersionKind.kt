/*
 * Lists three kinds of version: language, compiler and API.
 */
package throwables

public enum class VersionKind {
    LANGUAGE_VERSION, COMPILER_VERSION, API_VERSION
}
