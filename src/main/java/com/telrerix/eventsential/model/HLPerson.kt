/*
 * Mutable holder for a person's contact and profile details, every field null until assigned.
 * Phone data can sit both in a single string pair and in a list of labelled numbers, and nothing
 * here keeps the two in step.
 */
package com.telrerix.eventsential.model

import kotlin.Pair

class HLPerson {

    var address1: String? = null
    var address2: String? = null
    var address3: String? = null
    var bio: String? = null
    var city: String? = null
    var companyName: String? = null
    var contactKey: String? = null
    var country: String? = null
    var displayName: String? = null
    var education: String? = null
    var emailAddresses: List<String>? = null
    var firstName: String? = null
    var jobHistory: String? = null
    var lastName: String? = null
    var phoneNumber: Pair<String, String>? = null
    var phoneNumbers: List<PhoneNumber>? = null
    var photoUrl: String? = null
    var postalCode: String? = null
    var primaryEmail: String? = null
    var state: String? = null
    var title: String? = null
    var website: String? = null
    var demographics: List<Demographic>? = null

    /**
     * These are inner classes, so building one needs an HLPerson receiver, such as
     * person.Demographic(label, content).
     */
    inner class Demographic(
            val label: String?,
            val content: String?
    )

    inner class PhoneNumber(val number: String?, val label: String?)
}
