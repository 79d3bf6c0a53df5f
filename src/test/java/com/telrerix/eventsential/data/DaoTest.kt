/*
 * Writes a tenant, an event and two sessions through one DAO session, then reads them through a
 * second, fresh session on the same database. Because of the fresh session, the reads come from
 * SQLite rather than from the first session's cached objects. The test checks a query on a date
 * column and a boolean column, the event's to-many sessions relation, its to-one tenant, and that
 * a session's event is the very same object as the event loaded by the query.
 */
package com.telrerix.eventsential.data

import com.telrerix.eventsential.greendao.Event
import com.telrerix.eventsential.greendao.Session
import com.telrerix.eventsential.greendao.Tenant
import com.telrerix.eventsential.greendao.dao.DaoMaster
import com.telrerix.eventsential.greendao.dao.EventDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DaoTest {
    @Test
    fun storesEntitiesAndReadsThemBackThroughRelations() {
        val db = DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "dao-test.db").writableDb
        val session = DaoMaster(db).newSession()
        val tenant = Tenant(7L)
        tenant.name = "Org"
        session.tenantDao.insert(tenant)
        val event = Event(11L)
        event.tenantId = 7L
        event.name = "Expo"
        event.searchKeywords = "fair"
        event.isActive = true
        event.endDate = Date(2_000_000_000_000)
        session.eventDao.insert(event)
        for (id in 1L..2L) {
            val s = Session(id)
            s.eventId = 11L
            s.name = "Talk $id"
            session.sessionDao.insert(s)
        }
        val fresh = DaoMaster(db).newSession()

        // Dates compare as epoch milliseconds: the stored 2,000,000,000,000 is above the
        // 1,000,000,000,000 bound, so with isActive true the single event matches and unique()
        // returns it.
        val loaded = fresh.eventDao.queryBuilder().where(EventDao.Properties.EndDate.gt(1_000_000_000_000L),
                EventDao.Properties.IsActive.eq(true)).unique()
        assertEquals("fair", loaded.searchKeywords)
        assertEquals(listOf("Talk 1", "Talk 2"), loaded.sessions.map { it.name }.sorted())
        assertEquals("Org", loaded.tenant.name)
        // assertSame holds because the fresh session's identity scope hands back the Event object
        // it already cached for id 11.
        assertSame(loaded, fresh.sessionDao.load(2L).event)
        db.close()
    }
}
