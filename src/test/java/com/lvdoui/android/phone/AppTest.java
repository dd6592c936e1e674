package com.lvdoui.android.phone;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lvdoui.android.phone.db.AppDatabase;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.net.ApiRequest;
import app.player.PlayerUtils;
import app.proxy.ProxyStore;
import app.repository.*;
import app.utils.DeviceUtils;
import server.BackendServer;

/** Each test's app: the backend stand-in, the samples in place, and the player events seen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    static BackendServer server;
    public final List<Integer> events = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        // The server is static, shared by all tests, and port 0 lets the system pick a free port.
        if (server == null) server = new BackendServer(0);
        Hawk.put("api_url", "http://127.0.0.1:" + server.server.getAddress().getPort() + "/");
        // The app's singletons outlive the host's application; each test starts them afresh.
        for (Class<?> type : new Class<?>[]{AppDatabase.class, SourceRepository.class, VodRepository.class, LiveRepository.class, ProxyStore.class}) {
            // Each listed class must have a static field named instance, or setup fails.
            var field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        new File(DeviceUtils.getRootPath()).mkdirs();
        // stubs/sample must exist under the working directory; otherwise listFiles gives null and
        // setup fails.
        for (File sample : new File("stubs/sample").listFiles()) Files.copy(sample.toPath(), new File(DeviceUtils.getRootPath(), sample.getName()).toPath());
        // Registration is paired with the unregister in tearDownApp, so a finished test stops
        // hearing events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDownApp() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(PlayerUtils event) {
        // Event types are kept in arrival order, so tests can assert the exact sequence.
        events.add(event.type);
    }

    /** Runs the main looper until the condition holds, while workers and the stand-in answer. */
    public static void await(BooleanSupplier condition) {
        // The wait is at most 500 rounds of 10 ms, about 5 s, before the final assert fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The simple name of the activity the given one started last. */
    public static String started(android.app.Activity activity) {
        // Everything up to the last dot is stripped, so "a.b.MainActivity" gives "MainActivity".
        // The intent is consumed.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Registers an account on the stand-in and keeps its token, as a signed-in user has it. */
    public static void signUp(String account) {
        var request = new ApiRequest();
        request.params.put("account", account);
        // Tests that sign in later use this same password.
        request.params.put("password", "secret");
        String[] token = new String[1];
        request.post("api/user/register", null, request.params, new ApiRequest.ApiCallback() {
            public void onSuccess(String response) {
                token[0] = response.replaceAll(".*\"token\":\"([^\"]+)\".*", "$1");
            }

            public void onError(String error) {
            }
        });
        // The wait ends only once the callback has set the token.
        await(() -> token[0] != null);
        Hawk.put("user_token", token[0]);
    }
}
