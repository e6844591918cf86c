/*
 * Robolectric tests for the profile screens: editing your own profile, other users' profiles and
 * follows, pins, albums, fans, data center and reports. Every test runs against CloudTables rows
 * that FreshApp rebuilds before each test, and success is checked in those rows or in the texts
 * shown. Helpers open the Mine tab or a drawer entry, tap with the 400 ms pause the app's tap
 * guard needs, and search whole view trees for text. The texts helper also reads adapter data by
 * reflection, so items not yet laid out still count as shown.
 */
package com.garrivik.business_profile

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_profile.activity.AppealActivity
import com.garrivik.business_profile.activity.OtherProfileActivity
import com.garrivik.business_profile.activity.ProfileActivity
import com.garrivik.business_profile.activity.ProfileModelsSearchActivity
import com.garrivik.business_profile.fragment.MyProfileFragment
import com.garrivik.flashstudio.Launcher
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.koin.core.context.stopKoin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    @Before
    fun signIn() {
        FreshApp.start()
    }

    @After
    fun tearDown() { Launcher.end(); stopKoin(); FreshApp.stop() }

    /**
     * Works the same as in MessageJobsTest: it polls every 100 ms of looper time plus 50 ms of
     * real time for up to 15 s, and returns false on timeout.
     */
    private fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15000
        while (System.currentTimeMillis() < end) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    /**
     * Looks the user row up again on each call, so reads after a wait see the latest edits; first
     * throws if user 10001 is missing.
     */
    private fun me() = CloudTables.table("users").first { it["userId"] == "10001" }

    private fun text(a: android.app.Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    @Test
    fun p2_editProfileRefusesTakenOrEmptyIdAndSavesValidChange() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.PROFILE) as ProfileActivity
        val id = a.findViewById<EditText>(R.id.etID)
        val name = a.findViewById<EditText>(R.id.et)
        val save = a.findViewById<TextView>(com.garrivik.lib_common.R.id.tv_right)
        // empty ID: refused, nothing sent
        name.setText("Demo Renamed"); id.setText("")
        // Each waitFor { true } pumps 100 ms once and returns at once. Thirty rounds add up to 3 s
        // of looper time and about 1.5 s of real sleep, enough for any request to finish.
        save.performClick(); repeat(30) { waitFor { true }; Thread.sleep(50) }
        // The nickname stays unchanged, so an empty ID blocks the whole save, name included.
        assertEquals("Demo User", me()["nickname"])
        // ID of another user: refused
        id.setText("alice3d")
        // The 400 ms pumps on each side of the click keep clear of the tap guard; the ID is then
        // checked for being taken before anything is saved.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); save.performClick(); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); Launcher.follow(3)
        assertEquals("demo", me()["customUid"])
        // a valid change is saved on the stand-in
        id.setText("demo_new"); a.findViewById<EditText>(R.id.etDes).setText("New bio")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)); save.performClick()
        // The user row is printed as the failure message to show what was saved instead.
        assertTrue(me().toString(), waitFor { me()["customUid"] == "demo_new" })
        assertEquals("Demo Renamed", me()["nickname"])
        assertEquals("New bio", me()["bio"])
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }

    @Test
    fun p3_otherCreatorProfileShownAndFollowed() {
        // param carries the user id of the profile to open.
        val a = Launcher.open(BusinessRoute.ProfileRoute.OTHER_PROFILE, Bundle().apply { putString("param", "10003") }) as OtherProfileActivity
        assertTrue(a.findViewById<TextView>(R.id.tvName).text.toString(), waitFor { a.findViewById<TextView>(R.id.tvName).text.toString() == "Bob" })
        val follows = CloudTables.table("follows")
        fun following() = follows.any { it["followerId"] == "10001" && it["followeeId"] == "10003" }
        // No follow row exists yet, so a follow row found later must come from the button.
        assertTrue(!following())
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        a.findViewById<android.view.View>(R.id.btnFollow).performClick()
        assertTrue(waitFor { following() })
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
    }

    @Test
    fun profileFieldChecksEachShowTheirOwnTipAndSaveNothing() {
        val a = Launcher.open(BusinessRoute.ProfileRoute.PROFILE) as ProfileActivity
        val tips = mutableListOf<String?>()
        fun save(name: String, id: String) {
            a.findViewById<EditText>(R.id.et).setText(name); a.findViewById<EditText>(R.id.etID).setText(id)
            tap(a, com.garrivik.lib_common.R.id.tv_right)
            // Falls back to the first non-empty text in a custom-view toast when the toast has no
            // plain text.
            tips += org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString()
                ?: org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { v -> texts(v).firstOrNull { it.isNotEmpty() } }
        }
        // Four attempts run in order: empty name, one-letter name, ID with a symbol, and an ID
        // another user holds. Each must add its own tip.
        save("", "demo")
        save("D", "demo")
        save("Demo Two", "a!")
        save("Demo Two", "alice3d")
        fun tip(key: String) = com.garrivik.lib_service.i18n.I18nTextFinder.findText(a, key)
        assertEquals(listOf(tip("editUserInfoTitle5"), tip("nicknameTip1"), tip("app_web_homepage_profile_page_id_edit_tips_number"),
            tip("app_web_homepage_profile_page_id_edit_tips_occupied")), tips)
        // None of the four attempts changed the stored nickname or ID.
        assertEquals("Demo User", me()["nickname"])
        assertEquals("demo", me()["customUid"])
    }

    /** Texts of a view tree; a list's adapter items count as shown. */
    private fun texts(v: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (v is TextView) out += v.text.toString()
        // A ConcatAdapter is split into its child adapters, so each one is inspected.
        if (v is RecyclerView) v.adapter?.let { (it as? androidx.recyclerview.widget.ConcatAdapter)?.adapters ?: listOf(it) }?.forEach { ad ->
            for (m in listOf("getList", "getData", "getItems")) runCatching { ad.javaClass.getMethod(m).invoke(ad) }.getOrNull()?.let { out += it.toString() }
            // Also reads a private list field, for adapters that expose no getter.
            runCatching { ad.javaClass.getDeclaredField("list").apply { isAccessible = true }.get(ad) }.getOrNull()?.let { out += it.toString() }
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /**
     * Uses a substring match, because the entries read from adapters are whole collection toString
     * values.
     */
    private fun shows(v: View, text: String) = waitFor { texts(v).any { it.contains(text) } }

    /** Starts the app and opens its Mine tab (tab 2 of the main screen). */
    private fun mineTab(): MyProfileFragment {
        Launcher.launch(seconds = 8)
        val main = Launcher.reached.last() as AppCompatActivity
        main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tlMain).getTabAt(2)!!.select()
        // The result is ignored; the cast lookup below throws if the fragment never appeared.
        waitFor { main.supportFragmentManager.fragments.any { it is MyProfileFragment && it.isResumed } }
        return main.supportFragmentManager.fragments.first { it is MyProfileFragment } as MyProfileFragment
    }

    /** Taps an entry of the main screen's drawer and returns the screen it opens. */
    private fun fromDrawer(id: Int): android.app.Activity {
        Launcher.launch(seconds = 8)
        // Clicks the entry by id without opening the drawer first.
        Launcher.reached.last().findViewById<View>(id).performClick()
        Launcher.follow(2)
        return Launcher.reached.last()
    }

    /**
     * Unlike the MessageJobsTest version, this returns nothing. It pumps 400 ms before the click
     * for the tap guard and 1 s after it for the effects.
     */
    private fun tap(a: android.app.Activity, id: Int) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        a.findViewById<View>(id).performClick()
        val end = System.currentTimeMillis() + 1000
        waitFor { System.currentTimeMillis() > end }
    }

    /**
     * Makes user 10001 the creator of the listed models in place; ids with no row are ignored.
     */
    private fun own(vararg ids: String) = CloudTables.table("models").filter { it["modelId"] in ids }.forEach { it["creatorId"] = "10001" }

    @Test
    fun p1_mineTabShowsOwnProfileAndModels() {
        own("20003")
        val mine = mineTab()
        assertTrue(shows(mine.requireView(), "Demo User"))
        assertTrue(shows(mine.requireView(), "I print things."))
        assertTrue(shows(mine.fragments[1].requireView(), "Desk Organizer"))
        // the user has points (user_relation's points_show): the Mine tab shows them
        assertTrue("points shown", waitFor { mine.requireView().findViewById<View>(R.id.clScoreInfo).visibility == View.VISIBLE })
    }

    @Test
    fun p4_ownModelFoundBySearchAndDeleted() {
        own("20003", "20005")
        mineTab().fragments[1].requireView().findViewById<View>(R.id.ivSearch).performClick()
        Launcher.follow(2)
        val a = Launcher.reached.last() as ProfileModelsSearchActivity
        a.findViewById<EditText>(R.id.etSearch).setText("desk")
        // Waits until the search narrows the adapter to exactly one owned model.
        assertTrue(waitFor { a.profileHomeAdapter.list.map { it.modelName } == listOf("Desk Organizer") })
        // Opens the item's action popup directly, with a null view argument, instead of tapping
        // the row.
        a.showMoreActionPopup(a.profileHomeAdapter.list[0], a.profileHomeAdapter, null, 0)
        tap(a, R.id.flDelete)
        tap(a, R.id.tvConfirm)
        assertTrue(waitFor { CloudTables.table("models").none { it["modelId"] == "20003" } })
        // The deleted model also leaves the on-screen list.
        assertTrue(a.profileHomeAdapter.list.isEmpty())
    }

    @Test
    fun p5_albumCreatedFromPrintListAndOthersAlbumCollected() {
        // Opened by raw route string instead of a BusinessRoute constant.
        val list = Launcher.open("/home/printManifest")
        tap(list, R.id.rlCreate)
        Launcher.follow(2)
        val create = Launcher.reached.last()
        create.findViewById<EditText>(R.id.etName).setText("Benchies")
        tap(create, com.garrivik.lib_common.R.id.tv_right)
        assertTrue(waitFor { CloudTables.table("collections").any { it["name"] == "Benchies" && it["userId"] == "10001" } })
        val album = Launcher.open(BusinessRoute.ProfileRoute.COLLECTION_DETAIL_OTHERS, Bundle().apply { putString("param", "50001") })
        assertTrue(shows(album.window.decorView, "Fidget toys"))
        tap(album, R.id.tvFollow)
        assertTrue(waitFor { CloudTables.table("collectionFollows").any { it["collectionId"] == "50001" && it["userId"] == "10001" } })
    }

    @Test
    fun pinsNotInTheSearchedListCountTowardTheLimitOfFour() {
        val cs = CloudTables.table("collections")
        // Creates ids 50101 to 50105. The first three are named "Pinned n" and featured; 50104 and
        // 50105 are "Cups n" and not featured.
        for (n in 1..5) cs.add(mutableMapOf<String, Any?>("id" to "5010$n", "userId" to "10001", "name" to (if (n <= 3) "Pinned $n" else "Cups $n"),
            "description" to "", "privateFlag" to false, "featured" to (n <= 3)))
        // modelIds hands the screen the three current pins, though they do not show in the search
        // results.
        val a = Launcher.open(BusinessRoute.ProfileRoute.COLLECTION_TOP_SEARCH, Bundle().apply { putStringArrayList("modelIds", arrayListOf("50101", "50102", "50103")) })
        a.findViewById<EditText>(R.id.etSearch).setText("cups")
        tap(a, R.id.ivSearch)
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { (list.adapter as com.garrivik.business_profile.adapter.collection.CollectionTopAdapter).list.map { it.name } == listOf("Cups 4", "Cups 5") })
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
        // both shown cups chosen besides the three pins kept: five in all
        for (i in 0..1) { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(R.id.clTop).performClick() }
        // Three kept pins plus the two chosen cups make 5, one over the limit of 4.
        tap(a, R.id.tvConfirm)
        val toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString()
            ?: org.robolectric.shadows.ShadowToast.getLatestToast()?.view?.let { v -> texts(v).firstOrNull { it.isNotEmpty() } }
        // The expected toast is the limit text with {number} replaced by 4.
        assertEquals(com.garrivik.lib_service.i18n.I18nTextFinder.findText(a, "app_web_homepage_homepage_selected_collections_edit_limit").replace("{number}", "4"), toast)
        // The featured set is left exactly as it was, so the refused save changed nothing.
        assertEquals(listOf("50101", "50102", "50103"), cs.filter { it["userId"] == "10001" && it["featured"] == true }.map { it["id"] })
    }

    @Test
    fun anotherUsersPinsAreThatUsersPins() {
        // Alice (10002) has pinned her dragon; the signed-in user has no pins
        val a = Launcher.open(BusinessRoute.ProfileRoute.MODEL_TOP, Bundle().apply { putBoolean("isMine", false); putString("userId", "10002") })
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Lists user 10002's pins rather than the signed-in user's own empty set.
        assertTrue(waitFor { (list.adapter as com.garrivik.business_profile.adapter.ModelTopAdapter).list.map { it.modelId } == listOf("20001") })
    }

    @Test
    fun p6_fansListedAndFollowedBack() {
        val mine = mineTab()
        mine.requireView().findViewById<View>(R.id.llFans).performClick()
        Launcher.follow(2)
        val a = Launcher.reached.last()
        assertTrue(shows(a.window.decorView, "Alice"))
        fun following() = CloudTables.table("follows").any { it["followerId"] == "10001" && it["followeeId"] == "10002" }
        assertTrue(!following())
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        // Lays the list out at exactly 1080×1920 (MeasureSpec.EXACTLY) so row 0 has a bound holder
        // to click.
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvAction).performClick()
        assertTrue(waitFor { following() })
        // listed again, the fan followed back shows as followed
        val again = Launcher.open(BusinessRoute.ProfileRoute.FANS_FOLLOW_LIST, Bundle().apply { putInt("param", 1) }).findViewById<RecyclerView>(R.id.recyclerView)
        // Layout is repeated on every poll, because rows can arrive after the first pass and only
        // a new layout binds them.
        assertTrue(waitFor { again.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); again.layout(0, 0, 1080, 1920)
            // Compares against the adapter's own followedStr, not a fixed string.
            again.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.tvAction)?.text == (again.adapter as com.garrivik.business_profile.adapter.FansAdapter).followedStr })
    }

    @Test
    fun p15_dataCenterShowsOwnModelsCounts() {
        own("20003")
        val a = fromDrawer(R.id.rlDataCenter)
        assertTrue(a.javaClass.simpleName, a is com.garrivik.business_profile.activity.data.DataCenterActivity)
        assertTrue(shows(a.window.decorView, "Desk Organizer"))
        // Matches the toString of an item read from an adapter by the texts helper, not a visible
        // label.
        assertTrue(shows(a.window.decorView, "count=45, type=downloadCnt"))
        // the model's row opens its data screen with its name
        var row = a.window.decorView.let { root -> root.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); root.layout(0, 0, 1080, 1920)
            com.garrivik.flashstudio.Launcher.views(root).first { it is TextView && it.text.toString() == "Desk Organizer" } }
        // Climbs to the list's direct child, which is the row's itemView that handles the click.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        Launcher.follow(2)
        val data = Launcher.reached.last()
        assertTrue(data.javaClass.simpleName, data is com.garrivik.business_profile.activity.data.ModelDetailDataActivity)
        // Measures and lays out the window each poll until the model's name appears.
        assertTrue(waitFor { data.window.decorView.run { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }
            texts(data.window.decorView).contains("Desk Organizer") })
    }

    @Test
    fun p16_ownReportListedAndCancelled() {
        // The id is an Int, so the check below must compare with the Int 90001; the String "90001"
        // would never match.
        CloudTables.table("reports").add(mutableMapOf<String, Any?>("id" to 90001, "userId" to "10001", "targetType" to "model", "targetId" to "20001",
            "reason" to mutableMapOf<String, Any?>(), "auditStatus" to 0, "createdAt" to 1797311842501L))
        val a = fromDrawer(R.id.rlAppeal) as AppealActivity
        assertTrue(shows(a.window.decorView, "Articulated Dragon"))
        val list = a.findViewById<RecyclerView>(R.id.recyclerView)
        list.measure(1080 or (1 shl 30), 1920 or (1 shl 30)); list.layout(0, 0, 1080, 1920)
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400))
        // Cancel asks for confirmation, which the next tap gives.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvCancel).performClick()
        tap(a, R.id.tvConfirm)
        assertTrue(waitFor { CloudTables.table("reports").none { it["id"] == 90001 } })
    }
}
