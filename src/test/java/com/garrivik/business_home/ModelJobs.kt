package com.garrivik.business_home

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.garrivik.business_home.activity.OneKeyPrintActivity
import com.garrivik.business_home.stl.TestModels
import com.garrivik.flashstudio.Launcher
import com.garrivik.lib_common.net.BaseModel
import com.garrivik.lib_common.net.model.DataResult
import com.garrivik.lib_service.StandIn
import com.garrivik.lib_service.http.CommonService
import com.garrivik.lib_service.http.req.BindDeviceParam
import com.garrivik.lib_service.message.SZMessageProcessor
import com.garrivik.lib_service.message.mqtt.MqttMessageProcessor
import com.garrivik.router.BusinessRoute
import com.garrivik.stubserver.CloudTables
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import unnamed.serverData

/**
 * Set-up shared by the model print job tests (one class per job: utilcode's debounced clicks keep a
 * process-wide "just clicked" flag that a finished screen never clears).
 */
object ModelJobs {

    fun <T> data(call: Call<BaseModel<T>>): T = (runBlocking { call.serverData() } as DataResult.Success).data.data

    fun later(seconds: Int = 15, done: () -> Boolean) =
        StandIn.await(seconds) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); done() }

    /** Puts [f] in the stand-in's object store, as the creator's upload did; returns its URL. */
    private fun hosted(base: String, f: File, key: String): String {
        val url = "$base/stub-upload/stub-bucket/$key"
        (URL(url).openConnection() as HttpURLConnection).run {
            requestMethod = "PUT"; doOutput = true
            outputStream.use { it.write(f.readBytes()) }
            check(responseCode == 200); disconnect()
        }
        return url
    }

    /** The signed-in user with the Adventurer 5M bound; the dragon's print profile carries a one-plate two-part 3MF. */
    fun standIns(): CommonService {
        val base = Launcher.pointAtStandIns()
        StandIn.signIn()
        val common = GlobalContext.get().get<CommonService>()
        data(common.bindDevice("/api/v2/external/truck/device/create", BindDeviceParam("SNFF0001", "Lab", "Adventurer 5M")))
        CloudTables.table("printConfigs").first { it["id"] == "30001" }.apply {
            put("tmfDownloadUrl", hosted(base, TestModels.twoPart3mf(), "models/dragon_${System.nanoTime()}.3mf"))
            put("plateInfos", listOf(mapOf("plateNumber" to 1, "name" to "Plate 1", "printDuration" to 7200, "select" to true,
                "modelCount" to 1, "filaments" to listOf(mapOf("color" to "#FF8800", "type" to "PLA", "weight" to 35.5, "diffColor" to 0, "id" to 1)))))
        }
        return common
    }

    /** Opens one-key print as the print profile's "next" button does; waits for the matched printer and the model shown. */
    fun oneKeyPrint(common: CommonService): OneKeyPrintActivity {
        val cfg = data(common.getPrintCfgs(mapOf("modelId" to "20001"))).items.first()
        val a = Launcher.open(BusinessRoute.HomeRoute.ONE_KEY_PRINT, Bundle().apply {
            putSerializable("plates", ArrayList(cfg.plateInfos)); putString("modelName", cfg.fullDeviceModels); putSerializable("cfg", cfg)
        }) as OneKeyPrintActivity
        assertTrue("printer matched and model loaded", later {
            runCatching { a.nowDevice.sn }.getOrNull() == "SNFF0001" && a.renderer.buildFinalThreeMfModelFromCurrentTransforms() != null &&
                a.findViewById<View>(R.id.flModelStatus).visibility == View.GONE
        })
        return a
    }

    /** The app's MQTT connection to its printers' topics, as the main screen makes it; returns the processor (logout when done). */
    fun mqtt(common: CommonService): SZMessageProcessor {
        val processor = GlobalContext.get().get<SZMessageProcessor>()
        processor.setUpEngine(MqttMessageProcessor())
        processor.initMqttSDK(ApplicationProvider.getApplicationContext(), data(common.getMqttConfig()))
        var connected = false
        processor.connect { connected = true }
        assertTrue("MQTT connected", later { connected })
        processor.subscribeTopics(data(common.getMqttTopics()).deviceTopics.map { it.gTopic })
        return processor
    }

    fun lastJob(): Map<*, *> = CloudTables.table("sliceJobs").last()["request"] as Map<*, *>

    fun sentParts(): JSONArray = JSONObject(lastJob()["slicerPayload"].toString()).getJSONArray("parts")
}
