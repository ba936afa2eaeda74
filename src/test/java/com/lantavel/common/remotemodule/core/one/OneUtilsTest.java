/*
 * Checks OneUtils's JSON encoders and its file helpers under Robolectric. Nested event maps must
 * survive a turn/decode round trip, and per-device counts are tagged with the Wi-Fi MAC and merged
 * again on decode. loadUser must pack the SIM country, screen size, app version and launch count
 * into one record, and writeFile/readFile must keep UTF-8 text.
 */
package com.lantavel.common.remotemodule.core.one;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class OneUtilsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each record built from the connection info carries "02:aa" as its
     * user_id.
     */
    @Before
    public void setMac() {
        shadowOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()).setMacAddress("02:aa");
    }

    /**
     * Builds a map from alternating keys and values. The unchecked cast lets one helper build maps
     * of any value type, nested maps included. An odd argument count makes kv[i + 1] throw.
     */
    private static <V> HashMap<String, V> map(Object... kv) {
        HashMap<String, V> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], (V) kv[i + 1]);
        }
        return m;
    }

    @Test
    public void eventDataRoundTripsNestedMap() {
        HashMap<String, HashMap<String, HashMap<String, Integer>>> events = map(
                "open", map("from", map("home", 3, "menu", 1), "mode", map("dark", 2)), "share", map("to", map("sms", 5)));
        assertEquals(events, OneUtils.decodeEventData(OneUtils.turnEventData(events)));
    }

    @Test
    public void eventDevicesAreTaggedWithTheMacAndMergedOnDecode() throws Exception {
        HashMap<String, Integer> counts = map("a", 1, "b", 2);
        String json = OneUtils.turnEventDevices(app, counts);
        assertEquals("02:aa", new JSONObject(json).getJSONArray("datas").getJSONObject(0).getString("user_id"));
        assertEquals(counts, OneUtils.decodeEventDevices(json));
        // The records are merged key by key and the later one wins: a is 3 from the second record,
        // b is 2 from the first and c is 4 from the second.
        assertEquals(map("a", 3, "b", 2, "c", 4),
                OneUtils.decodeEventDevices("{datas:[{events:{datas:{a:1,b:2}}},{events:{datas:{a:3,c:4}}}]}"));
    }

    @Test
    public void loadUserDescribesDeviceAndApp() {
        // xhdpi is twice the base density, so a 360 by 640 dp screen shows up as 720*1280 in the
        // display field.
        RuntimeEnvironment.setQualifiers("w360dp-h640dp-xhdpi");
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        // Written with single quotes and turned into double quotes before comparing; launch comes
        // from the second argument (7) and userdate from the third (3).
        assertEquals(("{'datas':[{'user_id':'02:aa','country':'de','userdate':3,'app_ver':'1.0','app_code':'1','device_name':'"
                + Build.MODEL + "','os_ver':'" + Build.VERSION.RELEASE + "','display':'720*1280','launch':7}]}").replace('\'', '"'),
                OneUtils.loadUser(app, 7, 3));
    }

    @Test
    public void filesRoundTripUtf8AndAMissingOneReadsEmpty() {
        // The first text is longer, so reading back exactly the second text shows that a write
        // replaces the file and leaves no old bytes behind.
        OneUtils.writeFile(app, "stats", "longer text");
        OneUtils.writeFile(app, "stats", "h\u00e9llo \u4e16\u754c");
        assertEquals("h\u00e9llo \u4e16\u754c", OneUtils.readFile(app, "stats"));
        // A file that was never written reads as an empty string.
        assertEquals("", OneUtils.readFile(app, "missing"));
    }
}
