/*
 * Calls each API agent family against the cloud server that AppProcess runs, after a login and one
 * added device. Every request goes through call: it registers the shared recorder, runs the
 * request, waits for the first callback and unregisters. The recorder writes each callback as the
 * task id, a colon, and then the body, the control code and body, or only the error code parsed
 * from the body. The tests strip that prefix and parse the rest with fastjson, or compare the
 * whole string.
 */
package com.talvefen.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.talvefen.hmjd.zhongranbao.api.HmjdAgent;
import com.talvefen.hmjd.zhongranbao.bean.SocketDevice;
import com.talvefen.hmjd.zhongranbao.bean.WeatherBean;
import com.talvefen.sdk.api.v1.base.APIHelper;
import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.agent.SensorAgent;
import com.talvefen.sdk.api.v2.agent.ToolAgent;
import com.talvefen.sdk.api.v2.agent.UpdateAgent;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.TokenParser;
import com.talvefen.sdk.volley.ApiListener;
import com.talvefen.stubs.HeaterDevice;
import com.talvefen.testing.AppProcess;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Each agent family against the cloud stand-in: an answer with the fields the screens read, and a refusal. */
@RunWith(RobolectricTestRunner.class)
public class AgentsTest {

    private AppProcess process;
    /**
     * Cleared at the start of each call; only the first entry is returned.
     */
    private final List<String> answers = new ArrayList<>();
    private final ApiListener recorder = new ApiListener() {
        @Override
        public void OnFetchDataSuccess(int taskId, int code, String body) {
            answers.add(taskId + ":" + body);
        }

        @Override
        public void OnFetchDataFailed(int taskId, Throwable error, String body) {
            // Only the error code is kept, so a refusal reads, for example, "2204:error 20020".
            answers.add(taskId + ":error " + TokenParser.getErrorCode(body));
        }

        @Override
        public void onControlSuccess(int taskId, int code, String body) {
            // Code and body are separated by a space, which gives the "2501:2 " prefix removed
            // later.
            answers.add(taskId + ":" + code + " " + body);
        }

        @Override
        public void onControlFailed(int taskId, int code, String body) {
            answers.add(taskId + ":failed " + TokenParser.getErrorCode(body));
        }
    };

    @Before
    public void start() throws Exception {
        process = new AppProcess();
        process.loginAs("13800000000", "secret");
        process.addDevice("HMJD00A1", "客厅");
    }

    @After
    public void stop() {
        process.stop();
    }

    /**
     * The recorder is registered before the request runs, so an answer that comes at once is not
     * missed. It is unregistered afterwards, so later requests on this agent do not add to the
     * list.
     */
    private String call(APIHelper agent, Runnable request) throws InterruptedException {
        answers.clear();
        agent.registerAPIListener(recorder);
        request.run();
        assertTrue(AppProcess.await(() -> !answers.isEmpty()));
        agent.unRegisterAPIListener(recorder);
        return answers.get(0);
    }

    @Test
    public void deviceCallsGiveTheListAndRefuseAnUnknownDevice() throws Exception {
        DeviceAgent devices = new DeviceAgent(process.app);
        String list = call(devices, devices::getDeviceList);
        // substring(5) removes a four-digit task id and its colon. The first object's "devices"
        // field holds the device list as a JSON string, so it is parsed a second time into
        // SocketDevice.
        SocketDevice device = JSON.parseArray(JSON.parseArray(list.substring(5)).getJSONObject(0).getString("devices"), SocketDevice.class).get(0);
        assertEquals("客厅", device.getTitle());
        assertEquals("0", device.datas.lock_state);
        // Removing a device the account does not have is refused with code 20020.
        assertEquals("2204:error 20020", call(devices, () -> devices.removeDevice("HMJD00FF")));
    }

    @Test
    public void heaterMakerCallsLockAndRefuseAGuest() throws Exception {
        HmjdAgent hmjd = new HmjdAgent(process.app);
        // Locking answers under task 4005, and the device info read afterwards shows lock_state
        // "1".
        assertTrue(call(hmjd, () -> hmjd.lockDevice("HMJD00A1", 1)).startsWith("4005:"));
        assertEquals("1", TokenParser.getJsonValue(call(hmjd, () -> hmjd.getDeviceInfos("HMJD00A1")).substring(5), "lock_state"));
        // After switching to a second account, updating the device's address is refused with
        // 20021.
        process.loginAs("13900000000", "guest1");
        assertEquals("4004:error 20021", call(hmjd, () -> hmjd.updateDeviceAddress("HMJD00A1", "厨房")));
    }

    @Test
    public void toolCallsGiveTheWeather() throws Exception {
        // The temperature set on the server must come back unchanged as the current weather
        // temperature.
        process.cloud.setTemperature("-3");
        ToolAgent tools = new ToolAgent(process.app);
        String weather = call(tools, () -> tools.getWeatherDetail(""));
        assertEquals("-3", JSON.parseObject(weather.substring(5), WeatherBean.class).getTemperature_current());
    }

    @Test
    public void controlsGiveTheHeatersAnswerOrFailWhenItIsOffline() throws Exception {
        SensorAgent sensor = new SensorAgent(process.app);
        // The cloud has no device link yet, so the control fails with 20030.
        String offline = call(sensor, () -> sensor.controlSensor("HMJD00A1", 1, "1", "AA000106060A"));
        assertEquals("2501:failed 20030", offline);
        // With a fresh HeaterDevice linked, the same command is answered with code 2 and a
        // hardware frame.
        process.cloud.setDeviceLink(new HeaterDevice("HMJD00A1", "V1.0"));
        String reply = call(sensor, () -> sensor.controlSensor("HMJD00A1", 1, "1", "AA000106060A"));
        HardwareCmd cmd = HardwareCmd.parse(reply.substring("2501:2 ".length()));
        assertNotNull(cmd);
        assertEquals("HMJD00A1", cmd.deviceId);
        // The frame is addressed to the same device; it starts with "AA" and has "03" at hex
        // characters 6 to 8.
        assertTrue(cmd.data.startsWith("AA") && cmd.data.substring(6, 8).equals("03"));
    }

    @Test
    public void theUpdateCheckOffersANewerReleaseOnly() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // With no newer release on the server, this form of the check only shows the update_none
        // toast.
        new UpdateAgent(screen, true).appUpdate();
        assertTrue(AppProcess.await(() -> screen.getString(com.talvefen.hmjd.yushun.gasfurnace.R.string.update_none)
                .equals(ShadowToast.getTextOfLatestToast())));
        process.cloud.setRelease("1.1", "http://127.0.0.1:1/app.apk");
        // Once the server offers version 1.1, the check shows an AlertDialog instead.
        new UpdateAgent(screen).appUpdate();
        assertTrue(AppProcess.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
    }
}
