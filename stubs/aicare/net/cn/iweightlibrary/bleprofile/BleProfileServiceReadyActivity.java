/*
 * Plain stand-in for the body-fat scale's SDK (a Bluetooth device), which can't be had: an Activity
 * that scans, connects to an address and takes the user. There is no radio here, so nothing is found
 * or measured by itself: a caller delivers a scale found or a measurement by calling onDeviceFound or
 * onMeasured, as the SDK does on a phone.
 */
package aicare.net.cn.iweightlibrary.bleprofile;

import android.app.Activity;

import java.util.Map;

import org.json.JSONObject;

public abstract class BleProfileServiceReadyActivity extends Activity {
    private boolean scanning;
    private String connectedAddress;
    private JSONObject user;

    protected void startScan() {
        scanning = true;
    }

    protected void stopScan() {
        scanning = false;
    }

    public boolean isScanning() {
        return scanning;
    }

    protected void startConnect(String address) {
        connectedAddress = address;
    }

    public String getConnectedAddress() {
        return connectedAddress;
    }

    protected void syncUserInfo(JSONObject user) {
        this.user = user;
    }

    public JSONObject getUserInfo() {
        return user;
    }

    /** A scale found while scanning. */
    public abstract void onDeviceFound(String name, String address, boolean isBright, int rssi, byte[] specificData,
            int deviceType);

    /** A measurement of the connected scale, by the name of each value. */
    public abstract void onMeasured(Map<String, Object> values);
}
