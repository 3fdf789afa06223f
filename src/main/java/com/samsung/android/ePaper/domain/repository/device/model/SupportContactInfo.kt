/*
 * Holds the ten text fields of the contact record a display reports. The constructor has no
 * defaults, so a caller either passes every field or starts from empty() and fills fields with
 * copy().
 */
package com.samsung.android.ePaper.domain.repository.device.model

import com.samsung.base.ext.emptyText

/**
 * The support contact a display reports (model, name, office, ...); every field starts empty.
 */
data class SupportContactInfo(
    val model: String,
    val name: String,
    val office: String,
    val address: String,
    val telephone: String,
    val fax: String,
    val website: String,
    val email: String,
    val other: String,
    val additional: String,
) {
    companion object {
        /**
         * Gives a blank record to show or to copy from until a display reports its contact.
         */
        fun empty(): SupportContactInfo {
            return SupportContactInfo(
                model = String.emptyText(),
                name = String.emptyText(),
                office = String.emptyText(),
                address = String.emptyText(),
                telephone = String.emptyText(),
                fax = String.emptyText(),
                website = String.emptyText(),
                email = String.emptyText(),
                other = String.emptyText(),
                additional = String.emptyText(),
            )
        }
    }
}
