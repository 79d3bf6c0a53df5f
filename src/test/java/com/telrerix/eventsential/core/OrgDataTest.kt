/*
 * Checks the organization fetch and the catalog fetch against served data.
 * fetchOrganizationDetails is started directly, and the first test waits only for
 * UpdateStreamUpdated; by then OrgLoaded must also have been sent exactly once. That test then
 * checks both broadcasts carry tenant 1 and Success, and that the tenant, its nav menu items, its
 * event and its promotion list items are stored. The second test checks that an unknown tenant
 * fails and that the catalog stores tenants 1 and 2.
 */
package com.telrerix.eventsential.core

import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.greendao.dao.CustomListItemDao
import com.telrerix.eventsential.greendao.dao.TenantNavMenuItemDao
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OrgDataTest : AppTest() {
    @Test
    fun orgDetailsAndThenItsContentAreStoredAndAnnounced() {
        app.fetchOrganizationDetails(1, null)
        waitFor { broadcasts("RD_Palermo_UpdateStreamUpdated").isNotEmpty() }

        val loaded = broadcasts("RD_Palermo_OrgLoaded").single()
        assertEquals(1L, loaded.getLongExtra("TenantID", 0))
        assertTrue(loaded.getBooleanExtra("Success", false))
        val session = app.daoSession
        assertEquals("Harbor City Convention Bureau", session.tenantDao.load(1L).name)
        assertTrue(session.tenantNavMenuItemDao.queryBuilder().where(TenantNavMenuItemDao.Properties.TenantId.eq(1)).count() > 0)
        assertTrue(session.eventDao.load(101L).name.startsWith("Harbor Tech Expo"))
        val content = broadcasts("RD_Palermo_UpdateStreamUpdated").single()
        assertEquals(1L, content.getLongExtra("TenantID", 0))
        assertTrue(content.getBooleanExtra("Success", false))
        assertTrue(session.customListItemDao.queryBuilder().where(CustomListItemDao.Properties.TenantId.eq(1),
                CustomListItemDao.Properties.ItemType.eq("promotion")).count() > 0)
    }

    @Test
    fun anUnknownOrgFailsAndTheCatalogListsTheOrgsToAdd() {
        app.fetchOrganizationDetails(999, null)
        waitFor { broadcasts("RD_Palermo_OrgLoaded").isNotEmpty() }
        assertFalse(broadcasts("RD_Palermo_OrgLoaded").single().getBooleanExtra("Success", true))

        app.fetchOrganizationCatalog(app, null)
        waitFor { broadcasts("RD_Palermo_OrgCatalogUpdated").isNotEmpty() }
        assertTrue(broadcasts("RD_Palermo_OrgCatalogUpdated").single().getBooleanExtra("Success", false))
        // The sorted ids of every stored tenant. The failed tenant 999 must not be among them.
        assertEquals(listOf(1L, 2L), app.daoSession.tenantDao.loadAll().map { it.id }.sorted())
    }
}
