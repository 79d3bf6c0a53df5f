/*
 * Feeds hand-written JSON to four stream parsers and checks the objects they build. The reader
 * helper swaps single quotes for double quotes, so the JSON can sit in Kotlin strings without
 * escapes. The cases cover an unknown field being skipped, explicit nulls, user IDs given as
 * numbers or as strings, and embedded objects. They also cover bad dates: the leads parser throws,
 * while the leaderboard and messages parsers leave the date null and carry on.
 */
package com.telrerix.eventsential.data

import android.util.JsonReader
import com.telrerix.eventsential.parser.ExhibitorLeadsParser
import com.telrerix.eventsential.parser.GameLeaderboardParser
import com.telrerix.eventsential.parser.MessagesParser
import com.telrerix.eventsential.parser.TimelineParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class ParsersTest {
    /**
     * Every single quote becomes a double quote, so a test value containing an apostrophe would
     * break the JSON.
     */
    private fun reader(json: String) = JsonReader(StringReader(json.replace('\'', '"')))

    @Test
    fun exhibitorLeadsPageIsReadAndABadDateFailsIt() {
        val set = ExhibitorLeadsParser().readJsonStream(5, reader("""{'ITEMS':[{'id':3,'eventID':5,'exhibitorID':9,
            'givenName':'Ada','familyName':'Lovelace','organization':null,'originatedOn':'2024-05-01T10:00:00Z',
            'extra':1}],'lastVersion':'v2','nextPageURL':'http://x/p2'}"""))
        val lead = set.leads.single()
        assertEquals(listOf(3L, 5L, 9L), listOf(lead.id, lead.eventId, lead.exhibitorId))
        assertEquals("Lovelace", lead.familyName)
        assertNull(lead.organization)
        // The Z suffix makes the instant UTC, so this millisecond value does not depend on the
        // machine's time zone.
        assertEquals(1_714_557_600_000L, lead.originatedOn.time)
        assertEquals("v2", set.lastVersion)
        assertEquals("http://x/p2", set.nextPageUrl)
        assertThrows(Exception::class.java) {
            // 'soon' cannot be read as a date, and this input must throw rather than yield a lead.
            ExhibitorLeadsParser().readJsonStream(5, reader("{'items':[{'id':1,'originatedOn':'soon'}]}"))
        }
    }

    @Test
    fun leaderboardReadsConfigurationScoresAndLeaders() {
        val data = GameLeaderboardParser().readJsonStream(reader("""{'configuration':{'includeTimelineLike':true,
            'pointsPerTimelineLike':5,'endDate':'bad','rulesTitle':'Rules'},'userScores':{'totalScore':40,'rank':2},
            'leaders':[{'score':90,'rank':1,'user':{'userID':77,'organizationID':4,'givenName':'Bo'}},
            {'score':40,'rank':2,'user':{'userID':'u2'}}]}"""))
        assertEquals(5, data.config.pointsPerTimelineLike)
        assertTrue(data.config.includeTimelineLike)
        // The 'bad' endDate becomes null instead of failing the whole configuration.
        assertNull(data.config.endDate)
        assertEquals("Rules", data.config.rulesTitle)
        assertEquals(40, data.userScores!!.totalScore)
        // userID 77 arrives as a number and 'u2' as a string; both come out as String userIds.
        assertEquals(listOf("77", "u2"), data.ranking.map { it.userId })
        assertEquals(4L, data.ranking[0].tenantId)
        // An empty object yields null userScores, not a zeroed object.
        assertNull(GameLeaderboardParser().readJsonStream(reader("{}")).userScores)
    }

    @Test
    fun messagesAreGroupedByConversation() {
        val set = MessagesParser().readJsonStream(reader("""{'currentThrough':120,'conversations':[{'eventID':5,
            'otherPartyID':'u9','otherParty':{'givenName':'Cy','messagingOption':true},'messages':[
            {'id':'m1','isOutgoing':false,'content':'hi','sentOn':'2024-05-01T10:00:00Z','timestamp':100},
            {'id':'m2','isOutgoing':true,'content':'yo','sentOn':'later','timestamp':110}]}]}"""))
        assertEquals(120L, set.currentThrough)
        val conversation = set.conversations.single()
        assertEquals("u9", conversation.otherUserId)
        assertEquals("Cy", conversation.otherUserGivenName)
        assertTrue(conversation.otherUserMessagingOption)
        assertEquals(listOf("hi", "yo"), conversation.messages.map { it.content })
        assertEquals(1_714_557_600_000L, conversation.messages[0].sentOn.time)
        // The unreadable 'later' becomes null, and the message is still kept.
        assertNull(conversation.messages[1].sentOn)
        // isRead is absent from the JSON, and the message reads as unread.
        assertFalse(conversation.messages[1].isRead)
    }

    @Test
    fun timelineReadsPostsPostersCommentsAndLikes() {
        val set = TimelineParser().readJsonStream(reader("""{'posters':[{'userID':'u1','givenName':'Al'}],
            'posts':[{'id':'p1','eventID':5,'posterID':'u1','content':'Hello','postedOn':'2024-05-01T10:00:00Z',
            'poster':{'userID':'u2','organization':'Acme'},'commentsCount':1,
            'comments':[{'id':'c1','postID':'p1','posterID':'u2','content':'Nice'}],
            'likesCount':2,'likerIDs':['u1','u2'],'likedByUser':true}],
            'metadata':{'eventID':5,'cursor':99,'nextPageURL':'http://x/n'},'removedPostIDs':['p0']}"""))
        val post = set.posts!!.single()
        assertEquals("Hello", post.post.content)
        assertEquals("u1", post.post.userId)
        assertEquals(listOf("Nice"), post.comments!!.map { it.content })
        assertEquals(listOf("u1", "u2"), post.likes!!.map { it.userId })
        // posters holds u1 from the top-level list, then u2 from the post's embedded poster, whose
        // organization becomes company.
        assertEquals(listOf("u1", "u2"), set.posters!!.map { it.id })
        assertEquals("Acme", set.posters!!.last().company)
        assertEquals(99L, set.cursor)
        // removedPostIDs is read into a set.
        assertEquals(setOf("p0"), set.removedPostIds)
    }
}
