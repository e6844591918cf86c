/*
 * Detects shakes from accelerometer readings sampled at UI rate between register and unregister.
 * Each reading that passes a 300 ms gate is compared with the previous one that passed, and the
 * listener fires when the length of the change vector exceeds the threshold.
 */
package com.garrivik.lib_service.util

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.abs
import kotlin.math.sqrt

class ShakeDetector : SensorEventListener {

    private val SHAKE_THRESHOLD = 25f
    private val MIN_TIME_BETWEEN_SHAKES = 300L

    private var sensorManager: SensorManager? = null
    private var accelerometer: Sensor? = null

    private var lastUpdate: Long = 0
    private var lastX = 0f
    private var lastY = 0f
    private var lastZ = 0f

    interface OnShakeListener {
        fun onShake()
    }

    private var onShakeListener: OnShakeListener? = null

    fun setOnShakeListener(listener: OnShakeListener?) {
        this.onShakeListener = listener
    }

    fun register(context: Context) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI)
    }

    fun unregister() {
        sensorManager?.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent?) {

        if (event == null || event.sensor?.type != Sensor.TYPE_ACCELEROMETER) return

        val curTime = System.currentTimeMillis()

        // Readings within 300 ms of the last accepted one are dropped without touching lastX to
        // lastZ, so each delta spans more than that gap.
        if ((curTime - lastUpdate) <= MIN_TIME_BETWEEN_SHAKES) return

        lastUpdate = curTime
        val x = event.values[0]
        val y = event.values[1]
        val z = event.values[2]

        val deltaX = abs(x - lastX)
        val deltaY = abs(y - lastY)
        val deltaZ = abs(z - lastZ)

        val force = (deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ).toDouble()

        // A change of (20, 15, 5) gives sqrt(650) ≈ 25.5, which is above 25 and fires. A change of
        // (15, 15, 5) gives sqrt(475) ≈ 21.8 and does not.
        if (sqrt(force) > SHAKE_THRESHOLD) {
            onShakeListener?.onShake()
        }

        // These are stored after the check, so the next reading is compared with this one whether
        // or not it fired.
        lastX = x
        lastY = y
        lastZ = z
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}
