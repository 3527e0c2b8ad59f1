/*
 * Stand-in for the Baidu map SDK's HttpClient: the request callback type, and the key and phone
 * details the SDK appends to its requests. There is no Baidu key here, so getAuthToken answers
 * null (a request then ends unauthorised).
 */
package com.baidu.mapapi.http;

public class HttpClient {

    public enum HttpStateError {
        NETWORK_ERROR,
        SERVER_ERROR
    }

    public abstract static class ProtoResultCallback {
        public abstract void onSuccess(String response);

        public abstract void onFailed(HttpStateError error);
    }

    public static String getAuthToken() {
        return null;
    }

    public static String getPhoneInfo() {
        return "";
    }
}
