package validation

import app.request.Request
import app.resources.ResourceIds

/**
 * Checks a dotted IPv4 address (IP, gateway, DNS or subnet mask): four decimal parts of 0 to 255,
 * without leading zeros.
 */
class IpAddressValidator {
    fun validate(input: String): ValidationResult {
        val parts = input.trim().split('.')
        val valid = parts.size == 4 && parts.all { part ->
            part.isNotEmpty() && part.length <= 3 && part.all { it in '0'..'9' } &&
                (part.length == 1 || part[0] != '0') && part.toInt() <= 255
        }
        return if (valid) {
            ValidationResult(isSuccess = true)
        } else {
            ValidationResult(isSuccess = false, errorMessage = Request.CodeRequest(ResourceIds.validationErrorMessage))
        }
    }
}
