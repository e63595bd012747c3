// Stand-in for com.github.nisrulz.sensey.Sensey (com.github.nisrulz:sensey, not served here): movement
// detection on the accelerometer through SensorManager, at the sampling period given to init.
package com.github.nisrulz.sensey;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import java.util.HashMap;
import java.util.Map;

public class Sensey {
    private static final Sensey INSTANCE = new Sensey();

    private final Map<MovementDetector.MovementListener, MovementDetector> detectors = new HashMap<>();
    private SensorManager sensorManager;
    private int samplingPeriod = SensorManager.SENSOR_DELAY_NORMAL;

    private Sensey() {}

    public static Sensey getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, int samplingPeriod) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.samplingPeriod = samplingPeriod;
    }

    public synchronized void startMovementDetection(float threshold, long timeBeforeDeclaringStationary,
            MovementDetector.MovementListener movementListener) {
        if (sensorManager == null) throw new IllegalStateException("Sensey.init was not called");
        if (detectors.containsKey(movementListener)) return;
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (accelerometer == null) return; // no accelerometer, nothing to detect with
        MovementDetector detector = new MovementDetector(threshold, timeBeforeDeclaringStationary, movementListener);
        detectors.put(movementListener, detector);
        sensorManager.registerListener(detector, accelerometer, samplingPeriod);
    }

    public synchronized void stopMovementDetection(MovementDetector.MovementListener movementListener) {
        MovementDetector detector = detectors.remove(movementListener);
        if (detector != null && sensorManager != null) sensorManager.unregisterListener(detector);
    }

    public synchronized void stop() {
        if (sensorManager != null) {
            for (MovementDetector detector : detectors.values()) sensorManager.unregisterListener(detector);
        }
        detectors.clear();
        sensorManager = null;
    }
}
