/*
 * Converts event statistics between nested maps and JSON text, builds a JSON description of the
 * device and app, and moves whole strings to and from the app's private files. Event data has the
 * shape {"datas":[{"name":N,"params":[P,...],"param_P":{"datas":{K:int}}}]}, which decodeEventData
 * maps to name, then param, then key to count, and turnEventData writes back. Device events use
 * {"datas":[{"user_id":...,"events":{"datas":{K:int}}}]}. The decoders return whatever was
 * collected before a JSONException instead of throwing, and the encoders return the text built so
 * far.
 */
package com.lantavel.common.remotemodule.core.one;

import android.content.Context;
import android.os.Build;

import com.lantavel.common.remotemodule.core.utils.RemoteParamsUtils;
import com.lantavel.common.utilsmodule.AppUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OneUtils {

    private static final String KEY_DATAS = "datas";
    private static final String KEY_NAME = "name";
    private static final String KEY_PARAM_FIX = "param_";
    private static final String KEY_PARAMS = "params";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_EVENTS = "events";

    /**
     * A repeated name or parameter in the input replaces the earlier one. If any lookup fails,
     * decoding stops and the current name is lost, because it is put into the result only after
     * all its parameters are read. Example: name "open" with params ["src"] and
     * "param_src":{"datas":{"home":3}} yields {open={src={home=3}}}.
     */
    public static HashMap<String, HashMap<String, HashMap<String, Integer>>> decodeEventData(
            String data) {
        HashMap<String, HashMap<String, HashMap<String, Integer>>> datas = new HashMap<String, HashMap<String, HashMap<String, Integer>>>();
        try {
            // decode data
            JSONObject mData = new JSONObject(data);
            JSONArray mArray = mData.getJSONArray(KEY_DATAS);
            for (int i = 0; i < mArray.length(); i++) {
                JSONObject mObject = mArray.getJSONObject(i);
                String name = mObject.getString(KEY_NAME);
                JSONArray arr = mObject.getJSONArray(KEY_PARAMS);
                HashMap<String, HashMap<String, Integer>> param_data = new HashMap<String, HashMap<String, Integer>>();
                for (int j = 0; j < arr.length(); j++) {
                    String param = arr.getString(j);
                    // Each listed parameter must have its own "param_"-prefixed object, e.g. "src"
                    // is read from "param_src".
                    String key = KEY_PARAM_FIX + param;
                    JSONObject obj = mObject.getJSONObject(key);
                    JSONObject obj1 = obj.getJSONObject(KEY_DATAS);
                    HashMap<String, Integer> value = new HashMap<String, Integer>();
                    Iterator<String> iter = obj1.keys();
                    while (iter.hasNext()) {
                        String val = iter.next();
                        int code = obj1.getInt(val);
                        value.put(val, code);
                    }
                    param_data.put(param, value);
                }
                datas.put(name, param_data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return datas;
    }

    /**
     * Writes each parameter both into the "params" array and as a "param_"-prefixed object, so
     * decodeEventData can read the result back into an equal map; HashMap iteration order is not
     * fixed, so entry order in the text can vary.
     */
    public static String turnEventData(
            HashMap<String, HashMap<String, HashMap<String, Integer>>> datas) {
        JSONObject obj = new JSONObject();
        try {
            JSONArray array = new JSONArray();
            Iterator<String> itr = datas.keySet().iterator();
            while (itr.hasNext()) {
                JSONObject object = new JSONObject();
                String key = itr.next();
                object.put(KEY_NAME, key);
                HashMap<String, HashMap<String, Integer>> param = datas.get(key);
                Iterator<String> itr_param = param.keySet().iterator();
                JSONArray arr = new JSONArray();
                while (itr_param.hasNext()) {
                    String param_key = itr_param.next();
                    arr.put(param_key);
                    String param_key_key = KEY_PARAM_FIX + param_key;
                    HashMap<String, Integer> param_value = param.get(param_key);
                    Iterator<String> itr_param_value = param_value.keySet().iterator();
                    JSONObject param_object = new JSONObject();
                    while (itr_param_value.hasNext()) {
                        String key_param_value = itr_param_value.next();
                        int val_param_value = param_value.get(key_param_value);
                        param_object.put(key_param_value, val_param_value);
                    }
                    JSONObject obj2 = new JSONObject();
                    obj2.put(KEY_DATAS, param_object);
                    object.put(param_key_key, obj2);
                }
                object.put(KEY_PARAMS, arr);
                array.put(object);
            }
            // The array is attached only here, so an exception earlier yields "{}".
            obj.put(KEY_DATAS, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj.toString();
    }

    /**
     * Merges the counts of every array element into one flat map, so a key present in two elements
     * keeps the later element's value; user_id values are ignored.
     */
    public static HashMap<String, Integer> decodeEventDevices(String data) {
        HashMap<String, Integer> datas = new HashMap<String, Integer>();
        try {
            JSONObject obj = new JSONObject(data);
            JSONArray arr = obj.getJSONArray(KEY_DATAS);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj1 = arr.getJSONObject(i);
                JSONObject obj2 = obj1.getJSONObject(KEY_EVENTS);
                JSONObject obj3 = obj2.getJSONObject(KEY_DATAS);
                Iterator<String> iter = obj3.keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    int val = obj3.getInt(key);
                    datas.put(key, val);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return datas;
    }

    /**
     * Produces a one-element "datas" array that tags all counts with the value
     * RemoteParamsUtils.getMacAddress returns as user_id, in the shape decodeEventDevices reads.
     */
    public static String turnEventDevices(Context context,
            HashMap<String, Integer> datas) {
        JSONObject obj = new JSONObject();
        try {
            String user_id = RemoteParamsUtils.getMacAddress(context);
            JSONArray array = new JSONArray();
            JSONObject obj1 = new JSONObject();
            JSONObject obj2 = new JSONObject();
            Iterator<String> iter = datas.keySet().iterator();
            JSONObject json_obj = new JSONObject();
            while (iter.hasNext()) {
                String key = iter.next();
                json_obj.put(key, datas.get(key));
            }
            obj2.put(KEY_DATAS, json_obj);

            obj1.put(KEY_USER_ID, user_id);
            obj1.put(KEY_EVENTS, obj2);
            array.put(obj1);
            obj.put(KEY_DATAS, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();

    }

    /**
     * Wraps one object of user, country, version, device, OS and display details plus the two
     * given counters in a "datas" array. app_code is stored as text, so version code 42 becomes
     * "42", while userdate and launch stay numbers.
     */
    public static String loadUser(Context context, int launch, int userdate) {
        JSONObject object = new JSONObject();
        try {
            JSONObject object2 = new JSONObject();
            object2.put(KEY_USER_ID,
                    RemoteParamsUtils.getMacAddress(context));
            object2.put("country", RemoteParamsUtils.getCountry(context));
            object2.put("userdate", userdate);
            object2.put("app_ver",
                    AppUtils.getAppVersionName(context, context.getPackageName()));
            object2.put("app_code", ""
                    + AppUtils.getAppVersionCode(context, context.getPackageName()));
            object2.put("device_name", Build.MODEL);
            object2.put("os_ver", Build.VERSION.RELEASE);
            object2.put("display",
                    RemoteParamsUtils.getDisplayInfo(context));
            object2.put("launch", launch);

            JSONArray array = new JSONArray();
            array.put(object2);

            object.put(KEY_DATAS, array);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object.toString();
    }

    /**
     * Sizes the buffer from available() and decodes the bytes as UTF-8; any exception, such as a
     * missing file, yields an empty string.
     */
    public static String readFile(Context ctx, String strFileName) {
        InputStream is = null;
        try {
            is = ctx.openFileInput(strFileName);
            int len = is.available();
            byte[] buffer = new byte[len];
            is.read(buffer, 0, len);
            return new String(buffer, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * MODE_PRIVATE replaces any existing content with writestr. getBytes() uses the platform
     * default charset, which is UTF-8 on Android, matching readFile. Failures are printed and not
     * reported to the caller.
     */
    public static void writeFile(Context ctx, String fileName, String writestr) {
        FileOutputStream fout = null;
        try {
            fout = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);

            byte[] bytes = writestr.getBytes();

            fout.write(bytes);
            fout.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
