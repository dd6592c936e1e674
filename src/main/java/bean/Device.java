package bean;

import android.os.Build;

import com.lvdoui.android.phone.App;

/** This device, as another device sees it when syncing. */
public final class Device {

    public String name;

    public static Device get() {
        Device device = new Device();
        device.name = Build.MODEL;
        return device;
    }

    @Override
    public String toString() {
        // The JSON form: a single name field holding Build.MODEL.
        return App.instance.gson.toJson(this);
    }
}
