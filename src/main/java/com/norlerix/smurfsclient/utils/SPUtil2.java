/*
 * Offers the same string store as SPUtil and opens the identical preferences name, so values
 * written through either class are visible to the other, and clearData here also empties what
 * SPUtil holds.
 */
package com.norlerix.smurfsclient.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.norlerix.smurfsclient.ClientApplication;

public class SPUtil2 {
    private static SharedPreferences spUserInfo2;

    private static SPUtil2 sputils;
    private SPUtil2(){
        spUserInfo2 = ClientApplication.getInstance().getSharedPreferences("shared_key",Context.MODE_PRIVATE);
    }
    public static SPUtil2 getInstance(){
        if (sputils == null){
            sputils = new SPUtil2();
        }
        return sputils;
    }
    public void putData(String key, String value){
        // An empty or blank key is dropped without writing.
        if(StringUtils.isEmpty(key)||StringUtils.isBlank(key)){
            return;
        }
        spUserInfo2.edit().putString(key,value).commit();
    }
    public String getData(String key){
        // Null means no value exists for the key.
        String result = spUserInfo2.getString(key,null);
        return result;
    }
    public void deleteData(String key){
        spUserInfo2.edit().remove(key).commit();
    }
    public void clearData(){
        spUserInfo2.edit().clear().commit();
    }
}
