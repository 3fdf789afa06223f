package app.network

/**
 * The `action` values of the terms page's answer (TermConditionResponse.action), which the page
 * sends through its smartthings:// link.
 */
object TermConditionAction {
    /** The user agreed to the terms. */
    const val agreeAction = "agree"

    /** The user left the terms without agreeing. */
    const val cancelAction = "cancel"
}
