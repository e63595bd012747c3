// Stand-in for com.github.nisrulz.sensey.MovementDetector (com.github.nisrulz:sensey, not served here).
// An accelerometer reading whose magnitude differs from gravity by more than the threshold (m/s^2) is
// movement: onMovement is called when the device starts moving, and onStationary once no movement has
// been seen for timeBeforeDeclaringStationary ms (checked on each reading).
package com.github.nisrulz.sensey;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

public class MovementDetector implements SensorEventListener {
    public interface MovementListener {
        void onMovement();

        void onStationary();
    }

    private final float threshold;
    private final long timeBeforeDeclaringStationary;
    private final MovementListener movementListener;
    private boolean moving;
    private long lastMovementAt;

    public MovementDetector(float threshold, long timeBeforeDeclaringStationary, MovementListener movementListener) {
        this.threshold = threshold;
        this.timeBeforeDeclaringStationary = timeBeforeDeclaringStationary;
        this.movementListener = movementListener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        double beyondGravity = Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        long now = SystemClock.elapsedRealtime();
        if (beyondGravity > threshold) {
            lastMovementAt = now;
            if (!moving) {
                moving = true;
                movementListener.onMovement();
            }
        } else if (moving && now - lastMovementAt >= timeBeforeDeclaringStationary) {
            moving = false;
            movementListener.onStationary();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
}
