/*
 * Flat CSV row for an exhibitor lead. OpenCSV binds each property to a fixed column index from 0
 * to 16. The companion factory copies a stored lead into this shape field by field, ready for
 * export. Column order comes from the position annotations, not from declaration order, though
 * here the two match.
 */
package com.telrerix.eventsential.model

import com.opencsv.bean.CsvBindByPosition
import com.telrerix.eventsential.greendao.ExhibitorLead
import java.util.Date

/**
 * Only givenName and familyName are non-null; every other column may be empty in a row.
 */
data class ExhibitorLeadMapping(
    @CsvBindByPosition(position = 0)
    val givenName: String,

    @CsvBindByPosition(position = 1)
    val familyName: String,

    @CsvBindByPosition(position = 2)
    val title: String?,

    @CsvBindByPosition(position = 3)
    val organization: String?,

    @CsvBindByPosition(position = 4)
    val phoneNumber: String?,

    @CsvBindByPosition(position = 5)
    val emailAddress: String?,

    @CsvBindByPosition(position = 6)
    val websiteUrl: String?,

    @CsvBindByPosition(position = 7)
    val custom1: String?,

    @CsvBindByPosition(position = 8)
    val custom2: String?,

    @CsvBindByPosition(position = 9)
    val address1: String?,

    @CsvBindByPosition(position = 10)
    val address2: String?,

    @CsvBindByPosition(position = 11)
    val city: String?,

    @CsvBindByPosition(position = 12)
    val region: String?,

    @CsvBindByPosition(position = 13)
    val postalCode: String?,

    @CsvBindByPosition(position = 14)
    val country: String?,

    @CsvBindByPosition(position = 15)
    var notes: String?,

    @CsvBindByPosition(position = 16)
    var originatedOn: Date?
) {

    companion object {
        /**
         * Copies all 17 fields one-to-one with no conversion. notes and originatedOn are the only
         * var properties, so they can still be changed on the returned row.
         */
        fun fromLead(lead: ExhibitorLead): ExhibitorLeadMapping {
            return ExhibitorLeadMapping(
                givenName = lead.givenName,
                familyName = lead.familyName,
                title = lead.title,
                organization = lead.organization,
                phoneNumber = lead.phoneNumber,
                emailAddress = lead.emailAddress,
                websiteUrl = lead.websiteUrl,
                custom1 = lead.custom1,
                custom2 = lead.custom2,
                address1 = lead.address1,
                address2 = lead.address2,
                city = lead.city,
                region = lead.region,
                postalCode = lead.postalCode,
                country = lead.country,
                notes = lead.notes,
                originatedOn = lead.originatedOn
            )
        }
    }
}
