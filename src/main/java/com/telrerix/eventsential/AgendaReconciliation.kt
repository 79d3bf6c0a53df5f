/*
 * Applies an agenda reconciliation result for one event: only a successful response whose data is
 * an AgendaResponse reaches updateDataFromReconciliation, and anything else is just logged as an
 * error.
 */
package com.telrerix.eventsential

import com.telrerix.eventsential.api.NetworkResponse
import com.telrerix.eventsential.model.AgendaResponse

import timber.log.Timber

fun ESApp.handleAgendaReconciliation(response: NetworkResponse, eventId: Long) {
    if (response.success) {
        // The as? cast yields null for any other data type, which sends it to the failure log.
        val parsedAgendaResponse = response.data as? AgendaResponse
        if (parsedAgendaResponse != null) {
            Timber.d("Agenda reconciliation was successful! Processing response...")
            updateDataFromReconciliation(parsedAgendaResponse, eventId)
        }
        else {
            Timber.e("Agenda reconciliation failed")
        }
    }
    else {
        Timber.e("Agenda reconciliation failed")
    }
}
