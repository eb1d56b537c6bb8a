/*
 * Listens to ACTION_BATTERY_CHANGED on the application context from construction until onCleared,
 * and turns each broadcast into a new BatteryChangeEvent posted to LiveData. The broadcast is
 * sticky, so registering delivers the current state at once and observers get a value soon after
 * creation. The receiver is tied to the application, not an activity, so it survives screen
 * rotation, and only onCleared unregisters it.
 */
package com.garrilix.nvbagetg.wewettxjsj;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Battery state for the battery and cooling screens, fed by the battery-changed broadcast while
 * the view model lives.
 */
public class BatteryViewModel extends AndroidViewModel {
    private final MutableLiveData<BatteryChangeEvent> batteryChangeEventMutableLiveData = new MutableLiveData<>();

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 0 means not plugged in; any other value names the power source and becomes
            // conncectType.
            int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
            BatteryChangeEvent event = new BatteryChangeEvent(plugged != 0, plugged);
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Level 45 of scale 50 gives 45 * 100 / 50 = 90 percent by integer division. A zero
            // scale gives 0 instead of dividing by zero.
            event.setPercent(scale > 0 ? level * 100 / scale : 0);
            event.setBatteryHealth(intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN));
            // The broadcast gives tenths of a degree and millivolts.
            event.setBatteryTem(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0));
            // For example, 4200 millivolts becomes "4.2" and 315 tenths becomes "31.5".
            event.setBatteryVoltage(String.valueOf(intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0) / 1000.0));
            // Null when the broadcast carries no technology.
            event.setTechnology(intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY));
            // setValue needs the main thread; the receiver is registered without a handler, so
            // onReceive runs there.
            batteryChangeEventMutableLiveData.setValue(event);
        }
    };

    public BatteryViewModel(@NonNull Application application) {
        super(application);
        application.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public MutableLiveData<BatteryChangeEvent> getBatteryChangeEventMutableLiveData() {
        return batteryChangeEventMutableLiveData;
    }

    @Override
    protected void onCleared() {
        getApplication().unregisterReceiver(batteryReceiver);
    }
}
