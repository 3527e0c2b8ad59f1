/*
 * Wraps one app-private SharedPreferences file as a lazily created singleton offering string put,
 * get, remove and clear, and every write is committed synchronously before the call returns.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlerix.smurfsclient.ClientApplication;

/**
 *  针对SharedPreferences封装的一个工具类
 *  不安全因素：明文存储
 */
public class SPUtil {
    private static SharedPreferences spUserInfo;
    private static SPUtil sputils;
    /**
     * The preferences handle is static and is set only when getInstance builds the single instance
     * for the first time.
     */
    private SPUtil(){
        spUserInfo = ClientApplication.getInstance().getSharedPreferences("shared_key",Context.MODE_PRIVATE);
    }
    public static SPUtil getInstance(){
        if (sputils == null){
            sputils = new SPUtil();
        }
        return sputils;
    }
    public void putData(String key, String value){
        // An empty or whitespace-only key is ignored, so nothing is written.
        if(StringUtils.isEmpty(key)||StringUtils.isBlank(key)){
            return;
        }
        spUserInfo.edit().putString(key,value).commit();
    }
    public String getData(String key){
        // Returns null when the key was never stored or has been removed.
        String result = spUserInfo.getString(key,null);
        return result;
    }
    public void deleteData(String key){
        spUserInfo.edit().remove(key).commit();
    }
    public void clearData(){
        spUserInfo.edit().clear().commit();
    }
}
