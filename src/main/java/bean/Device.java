package bean;

import android.os.Build;

import com.lvdoui.android.phone.App;

/** This device, as another device sees it when syncing. */
public final class Device {

    public String name;
    public String type;

    public static Device get() {
        Device device = new Device();
        device.name = Build.MODEL;
        device.type = "mobile";
        return device;
    }

    @Override
    public String toString() {
        return App.instance.gson.toJson(this);
    }
}
