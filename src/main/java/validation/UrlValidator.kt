package validation

/**
 * Checks a server address as the NTP setting takes it: a host name or IPv4 address, optionally
 * with a scheme, a port and a path, and no spaces.
 */
class UrlValidator {
    fun validate(input: String): ValidationResult {
        val url = input.trim()
        return ValidationResult(isSuccess = url.isNotEmpty() && URL_PATTERN.matches(url))
    }

    private companion object {
        val URL_PATTERN = Regex(
            "^([a-zA-Z][a-zA-Z0-9+.-]*://)?" +
                "([a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)(\\.[a-zA-Z0-9]([a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?)*" +
                "(:[0-9]{1,5})?(/[^\\s]*)?$"
        )
    }
}
