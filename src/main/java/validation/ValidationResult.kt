package validation

import app.request.Request

/**
 * errorMessage defaults to null and is set independently of isSuccess.
 */
data class ValidationResult(
    val isSuccess: Boolean,
    val errorMessage: Request? = null
) {
    /** The same as isSuccess, under the name the validators' callers read. */
    val isValid: Boolean get() = isSuccess
}
