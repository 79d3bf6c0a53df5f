/*
 * Pairs a nullable email address with a mutable verified flag.
 */
package com.telrerix.eventsential.model

class ESEmailAddress(var emailAddress: String?, var isVerified: Boolean)
