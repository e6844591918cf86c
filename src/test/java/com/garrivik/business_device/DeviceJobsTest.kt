/*
 * Robolectric tests that drive the app's device screens and then check the effect in CloudTables
 * rows or in the printer state that StubServers keeps. Before each test the user is signed in and
 * the devices table is emptied, so every test binds its own printers through bind(), which calls
 * the bind service directly and waits until the printer state carries the new device id. Screens
 * are reached through Launcher, and the main looper's clock is driven by waitFor and tap, since
 * the screens rely on posted and delayed work. Printer state pushes reach the screens through
 * EventBus in push().
 */
package com.garrivik.business_device

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrivik.business_device.activity.BindDeviceActivity
import com.garrivik.business_device.activity.DeviceDetailActivity
import com.garrivik.business_device.activity.DeviceSettingActivity
import com.garrivik.business_device.activity.FourColorPrintActivity
import com.garrivik.business_device.activity.devsettting.DeviceSettingDelayVideoPlayActivity
import com.garrivik.business_device.fragment.DeviceFragment
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.ext.getTextColorWithDeep
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.BindDeviceParam
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import com.garrivik.stubserver.StubServers
import com.google.android.material.tabs.TabLayout
import com.huawei.hms.hmsscankit.RemoteView
import java.security.KeyPairGenerator
import java.time.Duration
import javax.crypto.Cipher
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import unnamed.SZEncrypt
import unnamed.serverData

/** Device jobs, run through the app's own screens against the cloud and printer stand-ins. */
@RunWith(RobolectricTestRunner::class)
class DeviceJobsTest {

    /**
     * Runs before every test: with the devices table empty, bound() and the device list see only
     * what the current test binds.
     */
    @Before fun standIns() {
        Launcher.pointAtStandIns()
        StandIn.signIn()
        CloudTables.table("devices").clear()
    }

    /**
     * stopKoin clears the global Koin context so the next test can start it again; bind() resolves
     * CommonService from that context.
     */
    @After fun tearDown() { Launcher.end(); stopKoin() }

    /**
     * Reads the cloud table directly: true when any devices row has this serial.
     */
    private fun bound(sn: String) = CloudTables.table("devices").any { it["sn"] == sn }

    /** A printer's QR text: its serial RSA-encrypted with the public key whose private key the app holds. */
    private fun printerQr(sn: String, model: String): String {
        // A fresh pair per call. Its private key goes into SZEncrypt.privateKey, a companion var
        // shared by every SZEncrypt, so the app decrypts with the key matching this public half.
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair()
        SZEncrypt.privateKey = Base64.encodeToString(pair.private.encoded, Base64.NO_WRAP)
        // The same transformation SZEncrypt decrypts with; with a 1024-bit key PKCS#1 padding fits
        // at most 128 - 11 = 117 bytes, plenty for a serial.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, pair.public) }
        // NO_WRAP keeps the Base64 on one line, as a raw line break is not allowed inside the JSON
        // string below.
        val enc = Base64.encodeToString(cipher.doFinal(sn.toByteArray()), Base64.NO_WRAP)
        // Only sn is encrypted; modelName and name travel as plain text.
        return """{"sn":"$enc","modelName":"$model","name":"$model"}"""
    }

    /**
     * runBlocking because serverData suspends. Success.data is the BaseModel and its data is the
     * payload; a DataResult.Error fails the cast and so the test.
     */
    private fun <T> data(call: Call<BaseModel<T>>): T = (runBlocking { call.serverData() } as DataResult.Success).data.data

    /** Binds a stand-in printer to the demo user (as the bind screen does) and returns it as the device list gives it. */
    private fun bind(sn: String, name: String): DeviceEntity {
        // The model comes from the printers table row with this serial; first throws if the serial
        // isn't listed.
        val model = CloudTables.table("printers").first { it["sn"] == sn }["model"] as String
        // Calls the service path the bind screen uses, without the UI; d is the created device
        // with its id.
        val d = data(GlobalContext.get().get<CommonService>().bindDevice("/api/v2/external/truck/device/create", BindDeviceParam(sn, name, model)))
        // Binding counts as done only when the printer state holds the new deviceID; after 15 s
        // waitFor gives false and the assert fails with "printer online".
        assertTrue("printer online", waitFor { printer(sn)["deviceID"] == d.id })
        // The entity is built by hand with the fields the screens are given; d.id!! throws if the
        // response had no id.
        return DeviceEntity().apply { deviceID = d.id!!; this.name = name; this.model = model; this.sn = sn }
    }

    /**
     * !! makes a serial unknown to the printer server throw; inside waitFor that only counts as
     * not done yet.
     */
    private fun printer(sn: String): Map<String, Any?> = StubServers.printers().state(sn)!!

    /** Runs the main looper with its clock moving until [done] holds. */
    private fun waitFor(seconds: Int = 15, done: () -> Boolean): Boolean {
        // A wall-clock deadline, so a condition that never holds costs the full time, 15 s by
        // default.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // Each turn moves the looper clock 100 ms and runs what falls due, so delayed work
            // advances; the 50 ms real sleep gives work on other threads time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // runCatching turns an exception in done, such as a view not there yet, into false, so
            // polling goes on.
            if (runCatching(done).getOrDefault(false)) return true
            Thread.sleep(50)
        }
        return false
    }

    /** A user's tap: debounced listeners need the clock moved on from the previous tap. */
    private fun tap(v: View) {
        // Moves the looper clock one second past the previous tap before this one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the app's taps are debounced by a lock a posted runnable lifts; it may sit on a screen left behind
        com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        // performClick runs the listener at once; idle then runs what it posted for the current
        // clock, while later delayed work is left to waitFor.
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first list of every TextView text under v, the view itself first; visibility is not
     * checked, so hidden texts count too.
     */
    private fun texts(v: View): List<String> =
        (if (v is TextView) listOf(v.text.toString()) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList())

    /** The view with [id] on the screen, once it is there (popups come up after a moment). */
    private fun <T : View> Activity.view(id: Int): T {
        // The result is not checked: if the view never shows within 5 s, the lookup below still
        // runs.
        waitFor(5) { window.decorView.findViewById<T>(id) != null }
        return window.decorView.findViewById(id)
    }

    /** The row at [i] of the screen's list, laid out. */
    private fun row(rv: RecyclerView, i: Int): View {
        // The scroll is repeated on each turn until the row at i has a view holder; if that never
        // happens, the !! below throws.
        waitFor { rv.scrollToPosition(i); rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Reified so `is T` can be checked at run time. Launcher.follow(1) is called until the last
     * reached screen is a T or 15 s pass; on timeout the cast below throws.
     */
    private inline fun <reified T : Activity> reached(): T {
        val end = System.currentTimeMillis() + 15000
        while (Launcher.reached.lastOrNull() !is T && System.currentTimeMillis() < end) Launcher.follow(1)
        return Launcher.reached.last() as T
    }

    /** Opens a bound printer's detail screen and waits for the printer's state to be shown. */
    private fun detail(sn: String, name: String): DeviceDetailActivity {
        val e = bind(sn, name)
        // The entity goes under "result", the key d1 later reads back from the intent.
        val a = Launcher.open(BusinessRoute.DeviceRoute.DEVICE_DETAIL, Bundle().apply { putSerializable("result", e) }) as DeviceDetailActivity
        // The title showing the bound name is taken as the sign that the screen has loaded the
        // printer.
        assertTrue("detail shown", waitFor { a.view<TextView>(R.id.titleView).text.toString() == name })
        return a
    }

    /** From a printer's detail screen, the settings screen its title bar opens. */
    private fun settings(sn: String, name: String): DeviceSettingActivity {
        // iv_right2 in the detail title bar is tapped; reached then waits until the settings
        // screen is on top.
        tap(detail(sn, name).view(R.id.iv_right2))
        return reached()
    }

    /** The Device tab of the main screen. */
    private fun deviceTab(): DeviceFragment {
        Launcher.launch()
        // MainActivity is matched by its simple class name.
        val main = Launcher.reached.last { it.javaClass.simpleName == "MainActivity" } as FragmentActivity
        // Tab index 1 is the Device tab.
        main.view<TabLayout>(R.id.tlMain).getTabAt(1)!!.select()
        // The fragment appears only after the tab change is processed, so the lookup below waits
        // for it; first throws if it never came.
        waitFor { main.supportFragmentManager.fragments.any { it is DeviceFragment } }
        return main.supportFragmentManager.fragments.first { it is DeviceFragment } as DeviceFragment
    }

    /** The shown view whose text is [text], under [v]. */
    private fun withText(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it), text) } }

    @Test fun d1_deviceTabShowsBoundPrintersAndOpensOne() {
        val lab = bind("SNFF0001", "Lab printer")
        bind("SNFF0003", "Colour printer")
        val f = deviceTab()
        assertTrue(waitFor { texts(f.requireView()).containsAll(listOf("Lab printer", "Colour printer")) })
        var card = withText(f.requireView(), "Lab printer")!!
        // Climbs from the text view to the direct child of the RecyclerView, the whole card, so
        // the tap reaches the row's own listener.
        while (card.parent !is RecyclerView) card = card.parent as View
        // the card shows the printer's picture
        assertTrue(waitFor { card.findViewById<android.widget.ImageView>(R.id.iv).drawable != null })
        tap(card)
        // The matching deviceID in the "result" extra shows that the Lab card, not the other one,
        // was opened.
        assertEquals(lab.deviceID, (reached<DeviceDetailActivity>().intent.getSerializableExtra("result") as DeviceEntity).deviceID)
    }

    @Test fun d1_deviceTabBannerShowsItsPictures() {
        // the banner sync cached a device-tab banner at an earlier start
        val items = CloudTables.table("bannerGroups").first()["items"]
        // Written before deviceTab() launches the app, so it is in place when the main screen
        // starts; the first banner group's items go under position "banner".
        com.garrivik.lib_common.util.SpUtil.put("kHomeBannerItems", com.google.gson.Gson().toJson(mapOf("position" to "banner", "items" to items)))
        val banner = deviceTab().requireView().findViewById<View>(R.id.banner)
        assertTrue(waitFor { banner.isShown })
        // Launcher.views walks the banner's views; an ImageView with a drawable means a picture
        // was loaded.
        assertTrue(waitFor { Launcher.views(banner).any { it is android.widget.ImageView && it.drawable != null } })
        // Removed so later tests start without this cached value.
        com.garrivik.lib_common.util.SpUtil.removeValue("kHomeBannerItems")
    }

    @Test fun d1_typeFilterLeavesOnlyThatType() {
        bind("SNFF0001", "Lab printer")
        bind("SNFF0003", "Colour printer")
        val f = deviceTab()
        val main = f.requireActivity()
        assertTrue(waitFor { texts(f.requireView()).containsAll(listOf("Lab printer", "Colour printer")) })
        // filtered by type (every status, AD5X: the type list follows "all" in the stand-in's printer order), only the AD5X stays
        tap(f.requireView().findViewById(R.id.tvSearch))
        // Choosing every status first keeps the status filter from dropping either printer.
        tap(main.view(R.id.tvStatusAll))
        // Measured and laid out at 1080×1920 with exact specs (1 shl 30 is
        // View.MeasureSpec.EXACTLY), so its view holders exist for the lookup below.
        val types = main.view<RecyclerView>(R.id.recyclerViewType).apply { measure(1080 or (1 shl 30), 1920 or (1 shl 30)); layout(0, 0, 1080, 1920) }
        // Position is 1 + the index of AD5X among the distinct models in table order, row 0 being
        // "all"; if AD5X is the second distinct model, index 1 gives row 2.
        tap(types.findViewHolderForAdapterPosition(1 + CloudTables.table("printers").map { it["model"] }.distinct().indexOf("AD5X"))!!.itemView)
        tap(main.view(R.id.ivSure))
        // Both halves are checked: the Colour printer stays and the Lab printer goes.
        assertTrue(waitFor { texts(f.requireView()).let { "Colour printer" in it && "Lab printer" !in it } })
    }

    @Test fun d2_unknownQrTextIsRefused() {
        Launcher.open(BusinessRoute.DeviceRoute.QRCODE_SCAN)
        assertTrue(RemoteView.scanText("just some text"))
        // Two follow steps give the app time to act on the scan before the checks that no bind
        // screen opened and nothing was bound.
        Launcher.follow(2)
        assertFalse(Launcher.reached.any { it is BindDeviceActivity })
        assertTrue(CloudTables.table("devices").isEmpty())
    }

    @Test fun d2_printerBoundByItsQrCode() {
        Launcher.open(BusinessRoute.DeviceRoute.QRCODE_SCAN)
        // The QR JSON carries the encrypted serial; the app can read it only with the private key
        // printerQr has just put into SZEncrypt.privateKey.
        assertTrue(RemoteView.scanText(printerQr("SNFF0002", "Adventurer 5M Pro")))
        val bindScreen = reached<BindDeviceActivity>()
        tap(bindScreen.view(R.id.tvBind))
        // Read from the devices table, so the bind must have reached the server, not only the
        // screen.
        assertTrue(waitFor { bound("SNFF0002") })
        // a moment after binding, the screens above the main screen close
        assertTrue(waitFor { bindScreen.isFinishing })
    }

    @Test fun d3_detailShowsPrinterAndSwitchesItsLight() {
        val a = detail("SNFF0001", "Lab printer")
        // The printer starts with its light "open", so one tap on fl2 must turn it "close".
        assertEquals("open", printer("SNFF0001")["light"])
        tap(a.view(R.id.fl2))
        assertTrue(waitFor { printer("SNFF0001")["light"] == "close" })
    }

    @Test fun d3_creatorSpeedModeStepsUpAndDown() {
        val a = detail("SNFF0008", "Creator")
        // the edit sheet's rows, as the info button sets them up; row 4 is the speed mode
        val vm = a.detailEditViewModel.apply { deviceType = a.model.model; initModel(a.detailViewModel.singleDeviceDetailLv.value!!) }
        // One step up on row 4 gives the sport mode; doneAction sends it, and the printer's
        // entiretySpeed becomes 140.
        vm.moreAction(4)
        assertEquals(text("u1_device_detail_mode_sport"), vm.data[4].title)
        vm.doneAction()
        assertTrue(waitFor { printer("SNFF0008")["entiretySpeed"] == 140 })
        // From sport, two steps down reach the mode the printer stores as speed 50.
        vm.lessAction(4)
        vm.lessAction(4)
        vm.doneAction()
        assertTrue(waitFor { printer("SNFF0008")["entiretySpeed"] == 50 })
    }

    @Test fun d3_creatorModePickedInTheModeSheetSetsItsSpeed() {
        val a = detail("SNFF0008", "Creator")
        // the edit sheet the info button opens while the printer is printing; its row 4 opens the mode sheet
        DeviceDetailActivity::class.java.getDeclaredMethod("showEditDeviceInfoAlert").apply { isAccessible = true }.invoke(a)
        // Finds the RecyclerView whose adapter is an instance of c among all views under the
        // window, first waiting for the popup holding it to be added.
        fun sheet(c: Class<*>): RecyclerView {
            waitFor { Launcher.views(a.window.decorView).any { it is RecyclerView && c.isInstance(it.adapter) } }
            return Launcher.views(a.window.decorView).filterIsInstance<RecyclerView>().first { c.isInstance(it.adapter) }
        }
        // ivEdit on row 4 of the edit sheet opens the mode sheet; row 2 there is the mode expected
        // to set speed 140.
        tap(row(sheet(com.garrivik.business_device.xpopup.SZDeviceDetailEditInfoPopup.Adapter::class.java), 4).findViewById(R.id.ivEdit))
        tap(row(sheet(com.garrivik.business_device.xpopup.SZDeviceDetailEditModePopup.Adapter::class.java), 2).findViewById(R.id.clContainer))
        // Only the view model's entiretySpeed is checked here, not the printer state.
        assertEquals(140, a.detailEditViewModel.entiretySpeed)
    }

    @Test fun d4_filamentSetInAnEmptySlot() {
        val a = detail("SNFF0003", "Colour printer")
        // rlFourColor on row 1 brings up the material rows, read from row 2 below.
        tap(row(a.view(R.id.recyclerView), 1).findViewById(R.id.rlFourColor))
        // the material tab's black slot (the app's black) names its material in white
        assertTrue(waitFor { row(a.view(R.id.recyclerView), 2).findViewById<ViewGroup>(R.id.llColorsList).childCount == 4 })
        // Child 1 of the four slot views is the black slot.
        val black = row(a.view(R.id.recyclerView), 2).findViewById<ViewGroup>(R.id.llColorsList).getChildAt(1)
        assertEquals(a.getColor(R.color.white), black.findViewById<TextView>(R.id.tv).currentTextColor)
        tap(row(a.view(R.id.recyclerView), 2).findViewById(R.id.llColorsPrint))
        val f = reached<FourColorPrintActivity>()
        // the names on the white and the black slot are drawn in colours readable on them
        val sv = f.view<ViewGroup>(R.id.sv)
        assertTrue(waitFor { sv.childCount == 4 })
        // getTextColorWithDeep gives a colour resource for a background colour, so the expected
        // colours follow the app's own rule; child 0 is the white slot, child 1 the black one.
        assertEquals(f.getColor(android.graphics.Color.WHITE.getTextColorWithDeep()), (sv.getChildAt(0) as TextView).currentTextColor)
        assertEquals(f.getColor(android.graphics.Color.BLACK.getTextColorWithDeep()), (sv.getChildAt(1) as TextView).currentTextColor)
        // the station's fourth slot is empty: its material from the list, then a colour
        tap(row(f.view(R.id.rvMaterials), 3))
        tap(f.view(R.id.rlDrop))
        // The material list comes up after a moment, so the test waits for an "ASA" entry before
        // tapping it.
        assertTrue(waitFor(5) { withText(f.window.decorView, "ASA") != null })
        tap(withText(f.window.decorView, "ASA")!!)
        // a swatch of the colour library
        tap(row(f.view(R.id.rvColorLibrary), 4).findViewById(R.id.fl))
        // With a material and a colour picked, tvSure must be enabled before it is tapped.
        assertTrue("Sure enabled", f.view<TextView>(R.id.tvSure).isEnabled)
        tap(f.view(R.id.tvSure))
        // Reads slotInfos[3] of the printer's matlStationInfo: the material must be ASA and some
        // colour set; the exact colour is not checked.
        assertTrue(waitFor {
            @Suppress("UNCHECKED_CAST")
            val slot = ((printer("SNFF0003")["matlStationInfo"] as Map<String, Any?>)["slotInfos"] as List<Map<String, Any?>>)[3]
            slot["materialName"] == "ASA" && !(slot["materialColor"] as String?).isNullOrEmpty()
        })
    }

    @Test fun d4_externalSpoolLoadedWithNoStation() {
        val a = detail("SNFF0005", "Guider")
        tap(row(a.view(R.id.recyclerView), 1).findViewById(R.id.rlFourColor))
        // Row 2 must open FourColorPrintActivity even though this printer has no station.
        tap(row(a.view(R.id.recyclerView), 2))
        // llInBtn loads the external spool; on the printer, indepMatlInfo.stateAction 1 marks the
        // load.
        tap(reached<FourColorPrintActivity>().view(R.id.llInBtn))
        @Suppress("UNCHECKED_CAST")
        assertTrue(waitFor { (printer("SNFF0005")["indepMatlInfo"] as Map<String, Any?>)["stateAction"] == 1 })
    }

    @Test fun d4_externalSpoolMaterialSetWithNoStation() {
        val a = detail("SNFF0005", "Guider")
        tap(row(a.view(R.id.recyclerView), 1).findViewById(R.id.rlFourColor))
        tap(row(a.view(R.id.recyclerView), 2))
        val f = reached<FourColorPrintActivity>()
        // the external spool, the only slot, opens the material popup
        tap(row(f.view(R.id.rvMaterials), 0))
        // The popup counts as shown once its tvSure exists.
        assertTrue("popup shown", waitFor(5) { f.window.decorView.findViewById<View>(R.id.tvSure) != null })
        tap(f.view(R.id.rlDrop))
        assertTrue(waitFor(5) { withText(f.window.decorView, "ASA") != null })
        tap(withText(f.window.decorView, "ASA")!!)
        tap(f.view(R.id.tvSure))
        @Suppress("UNCHECKED_CAST")
        assertTrue(waitFor { (printer("SNFF0005")["indepMatlInfo"] as Map<String, Any?>)["materialName"] == "ASA" })
    }

    @Test fun d5_printerUnboundFromItsSettings() {
        val s = settings("SNFF0001", "Lab printer")
        // llDelete asks for confirmation; only tvConfirm makes the serial's row leave the devices
        // table.
        tap(s.view(R.id.llDelete))
        tap(s.view(R.id.tvConfirm))
        assertTrue(waitFor { !bound("SNFF0001") })
    }

    @Test fun d6_printerRenamed() {
        val s = settings("SNFF0001", "Lab printer")
        // Row 0 of the settings list opens the name screen.
        tap(row(s.view(R.id.recyclerView), 0))
        val n = reached<com.garrivik.business_device.activity.devsettting.DeviceSettingNameActivity>()
        n.view<EditText>(R.id.etName).setText("Bench printer")
        // iv_right in lib_common's title bar saves; the printer's printerName must then follow.
        tap(n.view(com.garrivik.lib_common.R.id.iv_right))
        assertTrue(waitFor { printer("SNFF0001")["printerName"] == "Bench printer" })
    }

    @Test fun d7_printerPutInANewLocation() {
        val s = settings("SNFF0001", "Lab printer")
        // Opened through Launcher with the settings screen's detailModel under the key the
        // position screen reads.
        val p = Launcher.open(BusinessRoute.DeviceRoute.DEVICE_SETTING_POSITION, Bundle().apply { putSerializable("detailModel", s.detailModel) })
        // saving before any location is chosen does nothing
        tap(p.view(com.garrivik.lib_common.R.id.iv_right))
        // llAddGroup opens the name entry whose etName and tvConfirm are used below.
        tap(p.view(R.id.llAddGroup))
        p.view<EditText>(R.id.etName).setText("Workshop")
        tap(p.view(R.id.tvConfirm))
        // The location lands on the device's row in the devices table, not in the printer state.
        assertTrue(waitFor { CloudTables.table("devices").first { it["sn"] == "SNFF0001" }["location"] == "Workshop" })
    }

    @Test fun d8_printerCalibrated() {
        val s = settings("SNFF0001", "Lab printer")
        tap(row(s.view(R.id.recyclerView), 4))
        val c = reached<com.garrivik.business_device.activity.devsettting.DeviceSettingCalibrateActivity>()
        // Levelling on, vibration off; only vibrationCompensation "close" on the printer is
        // checked.
        c.view<CheckBox>(R.id.cbLeveling).isChecked = true
        c.view<CheckBox>(R.id.cbVibration).isChecked = false
        tap(c.view(R.id.tvStart))
        assertTrue(waitFor { printer("SNFF0001")["vibrationCompensation"] == "close" })
    }

    @Test fun d9_shutDownAfterPrintSet() {
        val s = settings("SNFF0001", "Lab printer")
        tap(row(s.view(R.id.recyclerView), 5))
        val t = reached<com.garrivik.business_device.activity.devsettting.DeviceSettingTimedCloseActivity>()
        // Row 1 of the timed-close list is the option the printer stores as delayClose "open" with
        // delayTime 15.
        tap(row(t.view(R.id.recyclerView), 1))
        tap(t.view(com.garrivik.lib_common.R.id.iv_right))
        assertTrue(waitFor { printer("SNFF0001")["delayClose"] == "open" && printer("SNFF0001")["delayTime"] == 15 })
    }

    @Test fun d10_timeLapseVideosListedAndPlayed() {
        val s = settings("SNFF0001", "Lab printer")
        val id = s.model.deviceID
        // Two rows are added for this device's id; the urls only need to reach the play screen's
        // intent.
        for (k in 1..2) CloudTables.table("delayVideos").add(mutableMapOf<String, Any?>("id" to "v$k", "deviceID" to id, "jobID" to "job$k",
            "videoUrl" to "http://127.0.0.1/video$k.mp4", "filename" to "cube$k.gcode", "resolution" to "1080p", "thumbnail" to ""))
        tap(row(s.view(R.id.recyclerView), 2))
        val v = reached<com.garrivik.business_device.activity.devsettting.DeviceSettingDelayVideoActivity>()
        val rv = v.view<RecyclerView>(R.id.recyclerView)
        // Seeing cube2.gcode means the list has loaded beyond its first row.
        assertTrue(waitFor { texts(rv).contains("cube2.gcode") })
        tap(row(rv, 0))
        // Row 0 is expected to be video1, the first row added.
        assertEquals("http://127.0.0.1/video1.mp4", reached<DeviceSettingDelayVideoPlayActivity>().intent.getStringExtra("video_url"))
    }

    @Test fun d11_statusAndLocationOverviewFromTheMoreMenu() {
        bind("SNFF0001", "Lab printer")
        bind("SNFF0002", "Pro printer")
        // Set in the table directly after binding, so only the Pro printer has a location.
        CloudTables.table("devices").first { it["sn"] == "SNFF0002" }["location"] = "Workshop"
        val f = deviceTab()
        // Opens ivMore and taps the menu entry whose text is the translated key; both menu choices
        // below go through it.
        fun menu(key: String) {
            tap(f.requireView().findViewById(R.id.ivMore))
            tap(withText(f.requireActivity().window.decorView, text(key))!!)
        }
        menu("overviewStatus")
        val a = reached<com.garrivik.business_device.activity.StatusOverviewActivity>()
        // overviewStatusTitle2 with {num} replaced by 2, as two printers are bound.
        assertTrue(waitFor { a.view<TextView>(R.id.tvAllCount).text.toString() == text("overviewStatusTitle2").replace("{num}", "2") })
        // finish closes the overview so the next reached() can find the location screen on top.
        a.finish()
        menu("managePosition")
        val l = reached<com.garrivik.business_device.activity.LocationOverviewActivity>()
        assertTrue(waitFor { texts(l.view(R.id.recyclerView)).contains("Workshop") })
    }

    @Test fun d12_updateNoticeOpensFromTheDeviceTab() {
        Launcher.launch()
        val main = Launcher.reached.last { it.javaClass.simpleName == "MainActivity" } as FragmentActivity
        main.view<TabLayout>(R.id.tlMain).getTabAt(1)!!.select()
        // Unlike deviceTab(), the fragment is looked up without waiting.
        val f = main.supportFragmentManager.fragments.first { it is DeviceFragment }
        val bar = f.requireView().findViewById<View>(R.id.viewBottom)
        // The bar must become visible by itself before it is tapped.
        assertTrue(waitFor { bar.visibility == View.VISIBLE })
        tap(bar)
        assertTrue(waitFor { texts(main.window.decorView).any { it.contains("A new version is available.") } })
        // with its link, and no "null" in its place
        assertTrue(texts(main.window.decorView).any { it.contains("A new version is available.") && it.contains("release notes") && !it.contains("null") })
    }

    @Test fun m8_deviceAlertsListedAndMarkedRead() {
        val rows = CloudTables.table("deviceMessages")
        // Two unread rows for user 10001, with different contents so each row can be found on
        // screen.
        for (k in 1..2) rows.add(mutableMapOf<String, Any?>("id" to "${900 + k}", "userId" to "10001", "thumbUrl" to "", "status" to "error",
            "deviceName" to "Lab printer", "FileName" to "cube$k.gcode", "content" to "Nozzle clogged $k", "createdAt" to "2026-12-01T10:00:00Z", "errorCode" to "", "read" to false))
        val a = Launcher.open(BusinessRoute.DeviceRoute.MESSAGE)
        assertTrue(waitFor { texts(a.window.decorView).containsAll(listOf("Nozzle clogged 1", "Nozzle clogged 2")) })
        // Opening the list must both show the two contents and mark every row read in the table.
        assertTrue(waitFor { rows.all { it["read"] == true } })
    }

    // ---- rules ----

    /** A printer's state as the MQTT processor posts it to the screens. */
    private fun push(json: String) {
        // Posted on the default EventBus; idle then runs the main-thread subscribers before the
        // test reads the screen.
        org.greenrobot.eventbus.EventBus.getDefault().post(com.google.gson.Gson().fromJson(json, com.garrivik.lib_service.http.resp.SZDeviceDetailModel::class.java))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Looks a key up with the app's own text finder, so the assertions follow the app's language.
     */
    private fun text(key: String) = com.garrivik.lib_service.i18n.I18nTextFinder.findText(com.garrivik.lib_common.base.BaseApplication.instance!!, key)

    @Test fun statusAndTemperaturesFollowThePrinter() {
        val a = detail("SNFF0001", "Lab printer")
        val id = (a.intent.getSerializableExtra("result") as DeviceEntity).deviceID
        // A paused printer at 200 of 210 on the nozzle and 55 of 60 on the bed; current and target
        // appear as separate texts.
        push("""{"deviceID":"$id","printerName":"Lab printer","status":"pause","rightTemperature":200,"rightTargetTemperature":210,"platformCurTemperature":55,"platformTargetTemperature":60}""")
        assertTrue(waitFor { a.view<TextView>(R.id.titleViewSub).text.toString() == text("deviceStatus7") })
        assertTrue(waitFor { texts(a.view(R.id.recyclerView)).containsAll(listOf("200", "/210℃", "55", "/60℃")) })
        // an offline printer's temperatures are not shown and can't be set
        push("""{"deviceID":"$id","printerName":"Lab printer","status":"offline","rightTemperature":200,"rightTargetTemperature":210,"platformTargetTemperature":60,"chamberTargetTemp":40}""")
        assertTrue(waitFor { a.view<TextView>(R.id.titleViewSub).text.toString() == text("deviceStatus3") })
        // Offline, three targets show as "/--℃" whatever targets the event carries.
        assertTrue(waitFor { texts(a.view(R.id.recyclerView)).count { it == "/--℃" } == 3 })
    }

    @Test fun logDeviceListRowFollowsThePrinter() {
        val e = bind("SNFF0001", "Lab printer")
        val e2 = bind("SNFF0002", "Office printer")
        val a = Launcher.open(BusinessRoute.ProfileRoute.LOG_DEVICE)
        val rv = a.view<RecyclerView>(R.id.recyclerView)
        // Lays out each row and reads tvStatus from the one showing the name; first throws if none
        // does, which waitFor treats as not yet.
        fun status(name: String) = (0 until rv.adapter!!.itemCount).map { row(rv, it) }.first { texts(it).contains(name) }
            .findViewById<TextView>(R.id.tvStatus).text.toString()
        // The title for status code 4 is the one expected after a "printing" event.
        val printing = com.garrivik.lib_service.util.DeviceUtil.getDeviceStatusTitle(4)
        assertTrue(waitFor { rv.adapter!!.itemCount == 2 })
        // The Lab printer must not show printing already, or the next check would pass without the
        // push.
        assertTrue(status("Lab printer") != printing)
        push("""{"deviceID":"${e.deviceID}","printerName":"Lab printer","status":"printing"}""")
        assertTrue(waitFor { status("Lab printer") == printing })
        // the next event, of another printer, redraws that printer's row
        push("""{"deviceID":"${e2.deviceID}","printerName":"Office printer","status":"printing"}""")
        assertTrue(waitFor { status("Office printer") == printing })
    }

    /**
     * Opens the station screen directly, for device dev1 of type AD5X, with a station model parsed
     * from json and no printer bound.
     */
    private fun station(json: String) = Launcher.open(BusinessRoute.DeviceRoute.FOUR_COLOR_PRINT, Bundle().apply {
        putString("deviceID", "dev1"); putBoolean("hasMs", true); putString("deviceType", "AD5X"); putString("accountID", "t")
        putSerializable("msModel", com.google.gson.Gson().fromJson(json, com.garrivik.lib_service.http.resp.SZFourColorMsModel::class.java))
    })

    /**
     * Slot 1 holds white PLA; slot 2 is empty, with no material or colour.
     */
    private val slots = """"slotInfos":[{"slotId":1,"hasFilament":true,"materialName":"PLA","materialColor":"#FFFFFF"},{"slotId":2,"hasFilament":false,"materialName":"","materialColor":""}]"""

    @Test fun filamentSlotRules() {
        // idle station: an empty slot is offered with PLA, and can be neither loaded nor unloaded
        val idle = station("""{"slotCnt":2,"currentSlot":1,"currentLoadSlot":0,"stateAction":0,"stateStep":0,$slots}""")
        tap(row(idle.view(R.id.rvMaterials), 1))
        // Tapping the empty slot, row 1, opens the popup with PLA preset.
        assertEquals("PLA", idle.view<TextView>(R.id.tvColor).text.toString())
        // a station busy loading shows its steps and offers no slot for a new filament
        val busy = station("""{"slotCnt":2,"currentSlot":0,"currentLoadSlot":1,"stateAction":1,"stateStep":2,$slots}""")
        // clInoff, showing the loading steps, is visible while stateAction is 1.
        assertEquals(View.VISIBLE, busy.view<View>(R.id.clInoff).visibility)
        tap(row(busy.view(R.id.rvMaterials), 1))
        // No popup means no tvSure anywhere in the window.
        assertEquals(null, busy.window.decorView.findViewById<View>(R.id.tvSure))
    }

    @Test fun emptyNamesRefused() {
        val s = settings("SNFF0001", "Lab printer")
        tap(row(s.view(R.id.recyclerView), 0))
        val n = reached<com.garrivik.business_device.activity.devsettting.DeviceSettingNameActivity>()
        n.view<EditText>(R.id.etName).setText("")
        tap(n.view(com.garrivik.lib_common.R.id.iv_right))
        val p = Launcher.open(BusinessRoute.DeviceRoute.DEVICE_SETTING_POSITION, Bundle().apply { putSerializable("detailModel", s.detailModel) })
        tap(p.view(R.id.llAddGroup))
        p.view<EditText>(R.id.etName).setText("")
        tap(p.view(R.id.tvConfirm))
        // A condition that never holds makes waitFor just run the looper for 3 s, time for any
        // save to reach the printer or the table before the checks.
        waitFor(3) { false }
        assertEquals("Lab printer", printer("SNFF0001")["printerName"])
        // The location stays empty, so the empty group name was not saved.
        assertEquals("", CloudTables.table("devices").first { it["sn"] == "SNFF0001" }["location"])
        // The name screen stays open after its empty name was refused.
        assertFalse(n.isFinishing)
    }
}
