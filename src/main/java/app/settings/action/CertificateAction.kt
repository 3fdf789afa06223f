/*
 * Lists singleton certificate and legal actions, each carrying a fixed primary Request built from
 * one ResourceIds entry.
 */
package app.settings.action

import app.request.Request
import app.resources.ResourceIds

/**
 * Being sealed, a when over its five objects can be exhaustive; every subclass leaves secondary at
 * its null default.
 */
sealed class CertificateAction(
    val primary: Request,
    private val secondary: Request? = null
) : Command {
    data object ContactSamsung: CertificateAction(Request.CodeRequest(ResourceIds.contactSamsung))
    data object FirmwareUpdate: CertificateAction(Request.CodeRequest(ResourceIds.firmwareUpdate))
    data object AppCert: CertificateAction(Request.CodeRequest(ResourceIds.appCert))
    data object WifiCert: CertificateAction(Request.CodeRequest(ResourceIds.wifiCert))
    data object TermAndPrivacy: CertificateAction(Request.CodeRequest(ResourceIds.termAndPrivacy))
}
