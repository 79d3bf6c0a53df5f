/*
 * Drives OrgAddActivity under Robolectric by typing a query into the search field and firing the
 * IME search action. It then checks the add-an-organization flow through the latest toast, the
 * result list and the next started activity. The last test checks OrgLoaderActivity's failure
 * toast for a tenant that exists only locally.
 */
package com.telrerix.eventsential.start

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.telrerix.eventsential.AppTest
import com.telrerix.eventsential.R
import com.telrerix.eventsential.activity.OrgAddActivity
import com.telrerix.eventsential.activity.OrgLoaderActivity
import com.telrerix.eventsential.greendao.Tenant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class OrgAddTest : AppTest() {
    private fun search(add: OrgAddActivity, text: String) {
        val field = add.findViewById<EditText>(R.id.search)
        field.setText(text)
        // The query is submitted through the editor action, as the keyboard's search key would do.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    private fun resultNames(add: OrgAddActivity): List<String> {
        val results = add.findViewById<RecyclerView>(R.id.results)
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the !!
        // throws if the adapter holds more rows than are bound.
        return (0 until results.adapter!!.itemCount).map {
            results.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
        }
    }

    @Test
    fun previewCodesFindTheirOrgsAndMistakesAreSaid() {
        val add = Robolectric.buildActivity(OrgAddActivity::class.java).setup().get()
        search(add, "ha")
        // The two-letter query is asserted at once, with no wait, while the later cases all wait.
        assertEquals("Please enter at least 3 characters.", ShadowToast.getTextOfLatestToast())

        search(add, "ZZZZZZZZ")
        waitFor { ShadowToast.getTextOfLatestToast() == add.getString(R.string.ErrorUnableToLoadPreviewEvent) }

        search(add, "3KQ7WX2P")
        // Waiting for row 0 is enough here only because the list is still empty from the earlier
        // failed lookups.
        waitFor { add.findViewById<RecyclerView>(R.id.results).findViewHolderForAdapterPosition(0) != null }
        assertEquals(listOf("Northgate Medical Society"), resultNames(add))
        // A found preview org is already stored as tenant 2's active selection, with no tap on the
        // result.
        assertTrue(app.daoSession.selectedTenantDao.load(2L).isActive)

        search(add, "95813276")
        // This waits on the names, not on row 0, because the previous result still fills row 0 and
        // would pass at once.
        waitFor { resultNames(add) == listOf("Lakeside Arts Council") }
        add.findViewById<RecyclerView>(R.id.results).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val loader = shadowOf(add).nextStartedActivity
        assertEquals(OrgLoaderActivity::class.java.name, loader.component!!.className)
        // The tap hands OrgLoaderActivity the chosen tenant under "TenantID", which is 3 for this
        // code.
        assertEquals(3L, loader.getLongExtra("TenantID", 0))
    }

    @Test
    fun aPreviewCodeLookupEndingWhileTheAppIsAwayLeavesNoDialog() {
        val controller = Robolectric.buildActivity(OrgAddActivity::class.java).setup()
        withServerNotAnswering {
            search(controller.get(), "95813276")
            // The activity is paused and stopped inside the no-answer block, so the lookup ends
            // while the screen is in the background.
            controller.pause().stop()
        }
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ErrorUnableToLoadPreviewEvent) }
        controller.start().resume()
        // After coming back, no fragment tagged LoadingDialogFragment may be left from the failed
        // lookup.
        assertNull(controller.get().supportFragmentManager.findFragmentByTag("LoadingDialogFragment"))
    }

    @Test
    fun anOrgTheServerDoesNotKnowFailsToLoad() {
        // Tenant 555 is inserted only into the local database, so the loader asks for an org the
        // server does not know.
        app.daoSession.tenantDao.insert(Tenant(555L).apply { name = "Gone" })
        val intent = android.content.Intent(app, OrgLoaderActivity::class.java).putExtra("TenantID", 555L)
        Robolectric.buildActivity(OrgLoaderActivity::class.java, intent).setup()
        waitFor { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ErrorUnableToLoadOrg) }
    }
}
