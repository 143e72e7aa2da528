/*
 * Gathers device facts: root indicators, IMEI per slot, the Wi-Fi MAC, public IP and city from a
 * remote JSON lookup, and MD5 hex digests. IMEI, MAC, IP and city are cached in public static
 * fields. getMac, getMacY, getIp and getCity only read the caches, so they return "" until init
 * has run. init performs a blocking network request, which Android rejects on the main thread, so
 * it must run on a worker thread.
 */
package com.lanroza.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NetworkInterface;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceUtil {

    //TAG
    private static final String TAG = "DeviceUtil";

    //Rooted
    public static boolean checkRootMethod1() {
        // Build.TAGS contains "test-keys" when the system image was signed with test keys instead
        // of release keys.
        String buildTags = Build.TAGS;
        return buildTags != null && buildTags.contains("test-keys");
    }

    public static boolean checkRootMethod2() {
        try {
            // Only the presence of this file is checked. Any exception, such as a denied access,
            // counts as not rooted.
            File file = new File("/system/app/Superuser.apk");
            return file.exists();
        } catch (Exception e) {
            // Ignore
        }
        return false;
    }

    public static boolean checkRootMethod3() {
        // Any non-null result from ExecShell counts as rooted, whatever its content.
        return ExecShell.executeCommand(ExecShell.SHELL_CMD.check_su_binary) != null;
    }

    /**
     * Stops at the first positive check, so the shell command runs only if both file-free and file
     * checks are negative.
     */
    public static boolean isRooted(){
        if(checkRootMethod1()){
            return true;
        }
        if(checkRootMethod2()){
            return true;
        }
        if(checkRootMethod3()){
            return true;
        }
        return false;
    }

    //IMEI
    public static String mImei0 = "";
    /**
     * An empty cache means the value has not been read yet. Once a value is non-empty, it is
     * returned for the rest of the process life without asking the system again.
     */
    public static String mImei1 = "";
    public static String mImei = "";

    /**
     * Returns "" above API 28, where ordinary apps cannot read device IDs. The permission check
     * comes before the cache, so revoking the permission also hides a cached value. A null or
     * empty result from getDeviceId is stored, so the next call tries again.
     */
    public static String getIMEI(Context context){
        Log.e(TAG,"SDK_INT imei:"+Build.VERSION.SDK_INT);
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            return "";
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG,"没有权限获取 imei");
            return "";
        }

        if (!TextUtils.isEmpty(mImei)){
            Log.e(TAG,"use cache mImei = "+mImei);
            return mImei;
        }

        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            mImei = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(mImei)){
                Log.e(TAG,"mImei = "+mImei);
                return mImei;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Slot 0 uses mImei0, and every other slotId shares mImei1. For example, slots 1 and 2 return
     * whichever value was cached first.
     */
    public static String getIMEI(Context context, int slotId) {
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.P){
            return "";
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG,"没有权限获取 imei");
            return "";
        }

        if(slotId==0){
            if (!TextUtils.isEmpty(mImei0)){
                Log.e(TAG,"Use cache mImei0 = "+mImei0);
                return mImei0;
            }
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Class<?> c = tm.getClass();
                // The reflective lookup compiles against any SDK. On releases without
                // getImei(int), it throws, is caught, and the method returns "".
                Method get = c.getMethod("getImei",int.class);
                mImei0 = (String) (get.invoke(tm,slotId));
                Log.e(TAG,"imei_0 = "+mImei0);
                if (!TextUtils.isEmpty(mImei0)){
                    return mImei0;
                }

            }catch (Exception e){
                e.printStackTrace();
                Log.e(TAG,"getIMEI error : "+e.getMessage());
            }
        }else{
            if (!TextUtils.isEmpty(mImei1)){
                Log.e(TAG,"Use cache mImei1 = "+mImei1);
                return mImei1;
            }
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                Class<?> c = tm.getClass();
                Method get = c.getMethod("getImei",int.class);
                mImei1 = (String) (get.invoke(tm,slotId));
                Log.e(TAG,"imei_1 = "+mImei1);
                if (!TextUtils.isEmpty(mImei1)){
                    return mImei1;
                }

            }catch (Exception e){
                e.printStackTrace();
                Log.e(TAG,"getIMEI error : "+e.getMessage());
            }
        }
        return "";
    }

    //MAC
    public static String mMac = "";//统一的MAC | 去掉了:
    public static String mMacY = "";//有:
    public static String mIp = "";//ip
    public static String mCity = "";//位置

    /**
     * Fills the MAC caches first, then the IP and city caches. The second step blocks on the
     * network.
     */
    public static void init(Context context){
        getMacFromHardware(context);
        getNetIp();
    }

    /**
     * Returns null for a null context, a missing WifiManager, or connection info that is null or
     * throws. Otherwise the address is uppercased so it compares consistently.
     */
    private static String getMacDefault(Context context) {
        String mac="";
        if (context == null) {
            return null;
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null) {
            return null;
        }
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
        }
        if (info == null) {
            return null;
        }
        mac=info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;

    }

    // 读取 wlan0 的mac地址文件
    private static String getMacAddress() {
        String macSerial;
        // readLine returns null for an empty file, and that null is treated like a read error.
        try (BufferedReader reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")))) {
            macSerial = reader.readLine();
        } catch (IOException ex) {
            ex.printStackTrace();
            macSerial = null;
        }
        return macSerial;
    }

    /**
     * Picks a source by API level: below 23 WifiInfo, at 23 the sysfs file, at 24 and above
     * NetworkInterface. mMacY keeps the colon form even when it is the 02:00:00:00:00:00
     * placeholder Android reports when it withholds the real address. mMac is set only for a real
     * address, for example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". A missing ACCESS_WIFI_STATE
     * permission is only logged.
     */
    public static String getMacFromHardware(Context context){
        String mac="";
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG,"没有权限获取 imei");
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac=getMacDefault(context);
            if (mac != null) {
                Log.d(TAG,"android 5.0以前的方式获取mac "+mac);
                mMacY = mac;//带:的MAC
                mac = mac.replaceAll(":","");
                if(!mac.equalsIgnoreCase("020000000000")){
                    mMac = mac;//去掉了:的MAC
                    return mac;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mac= getMacAddress();
            if (mac != null) {
                Log.d(TAG,"android 6~7 的方式获取的mac "+mac);
                mMacY = mac;//带:的MAC
                mac = mac.replaceAll(":","");
                if(!mac.equalsIgnoreCase("020000000000")){
                    mMac = mac;//去掉了:的MAC
                    return mac;
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mac= getMacFromHardware();
            if (mac != null) {
                Log.d(TAG,"android 7以后 的方式获取的mac "+mac);
                mMacY = mac;//带:的MAC
                mac = mac.replaceAll(":","");
                if(!mac.equalsIgnoreCase("020000000000")){
                    mMac = mac;//去掉了:的MAC
                    Log.d(TAG,"获取的mac "+mac);
                    return mac;
                }
            }

        }
        Log.d(TAG,"没有获取到MAC");
        return "";
    }

    /**
     * Returns at the first interface named wlan0, or null when there is none, it has no hardware
     * address, or enumeration throws.
     */
    private static String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            Log.d(TAG,"all:"+all.size());
            for (NetworkInterface nif : all) {

                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return null;
                }
                Log.d(TAG,"macBytes:"+macBytes.length+","+nif.getName());

                StringBuilder mac = new StringBuilder();
                for (byte b : macBytes) {
                    // %02X formats a Byte as unsigned, so -1 becomes "FF". For example, bytes
                    // {0x0A, -1} build "0A:FF:".
                    mac.append(String.format("%02X:", b));
                }

                // Drops the trailing colon. The guard covers a zero-length address, which yields
                // "".
                if (mac.length() > 0) {
                    mac.deleteCharAt(mac.length() - 1);
                }
                return mac.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getMac() { return mMac; }
    public static String getMacY() { return mMacY; }

    //IP CITY
    public static void getNetIp() {
        // The response wraps a JSON object in other text. The code keeps the span from the first
        // "{" to the first "}" and reads cip as the IP and cname as the city.
        String address = "http://pv.sohu.com/cityjson?ie=utf-8";
        HttpURLConnection connection = null;
        try {
            URL url = new URL(address);
            connection = (HttpURLConnection) url.openConnection();
            // Any status other than 200 leaves mIp and mCity as they were.
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream in = connection.getInputStream();// 下面对获取到的输入流进行读取
                // 将流转换为字符串
                BufferedReader reader = new BufferedReader(new InputStreamReader(in, "utf-8"));
                StringBuilder response = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    response.append(line+"\n");
                }
                in.close();
                // If either brace is missing, substring throws, and the outer catch logs it. A
                // nested object would be cut at its first closing brace.
                String result = response.substring(response.indexOf("{"), response.indexOf("}")+1);
                String ip="";
                String cname="";
                if(result!=null){
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        ip=jsonObject.optString("cip");
                        cname=jsonObject.optString("cname");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                // Both caches change only when an IP came back, so a failed lookup keeps the
                // earlier values.
                if(!TextUtils.isEmpty(ip)){
                    mIp=ip;
                    mCity=cname;
                }
                Log.e(TAG, "getNetIp ip = "+ip+" cname = "+cname);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, releasing the connection even after a parse or read failure.
            if (connection != null) connection.disconnect();
        }
    }
    public static String getIp() { return mIp; }
    public static String getCity() {
        return mCity;
    }

    //MD5
    public static String getMD5Str(String digestStr) {
        // Null or empty input gives "". Otherwise the result is 32 lowercase hex characters from
        // the 16-byte digest.
        if (TextUtils.isEmpty(digestStr)) return "";
        MessageDigest digest=null;
        try {
            digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(digestStr.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.exit(-1);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        byte[] byteArray = digest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Masking with 0xFF maps a signed byte to 0 to 255, so -1 becomes "ff", not
            // "ffffffff". Values below 16 get a leading zero, for example 0x0A becomes "0a".
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1){
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            }else {
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }
        }
        return md5StrBuff.toString();
    }
}
