package com.telrerix.eventsential.model

import com.telrerix.eventsential.greendao.Appointment

/**
 * The user's agenda for one event as the server holds it: the interest level of each agenda item
 * (session or exhibitor, by id) and the user's appointments.
 */
class AgendaResponse(val interestLevels: Map<Long, Int>, val appointments: List<Appointment>)
