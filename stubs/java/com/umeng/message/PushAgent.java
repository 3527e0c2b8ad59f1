/*
 * Stand-in for the Umeng push SDK's PushAgent: registration answers at once with a device token
 * made here, aliases are kept in memory, and deliverMessage starts the registered
 * UmengMessageService subclass with the message JSON, as the real SDK does when a push arrives.
 */
package com.umeng.message;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    /** The Intent extra that carries the message JSON to the service (MyNotificationService reads it). */
    public static final String EXTRA_MESSAGE_BODY = "UmengMsg";

    private static PushAgent instance;

    private final Context context;
    private String deviceToken;
    private boolean debugMode;
    private int displayNotificationNumber;
    private int notificationPlaySound;
    // alias type -> alias
    private final Map<String, String> aliases = new HashMap<>();
    private Class<? extends UmengMessageService> pushIntentServiceClass;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setDisplayNotificationNumber(int number) {
        this.displayNotificationNumber = number;
    }

    public void setNotificationPlaySound(int mode) {
        this.notificationPlaySound = mode;
    }

    public void onAppStart() {
    }

    /** Answers onSuccess with this device's token (made once, then kept). */
    public void register(IUmengRegisterCallback callback) {
        synchronized (this) {
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().replace("-", "")
                        + UUID.randomUUID().toString().replace("-", "").substring(0, 12);
            }
        }
        if (callback != null) {
            callback.onSuccess(deviceToken);
        }
    }

    public synchronized String getRegistrationId() {
        return deviceToken;
    }

    /** Binds the alias of this type to the device, replacing any earlier alias of the same type. */
    public void addExclusiveAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        boolean ok = alias != null && alias.length() > 0 && aliasType != null && aliasType.length() > 0;
        if (ok) {
            synchronized (aliases) {
                aliases.put(aliasType, alias);
            }
        }
        if (callback != null) {
            callback.onMessage(ok, ok ? "alias added" : "alias or type is empty");
        }
    }

    public void removeAlias(String alias, String aliasType, UTrack.ICallBack callback) {
        boolean ok = alias != null && alias.length() > 0 && aliasType != null && aliasType.length() > 0;
        if (ok) {
            synchronized (aliases) {
                if (alias.equals(aliases.get(aliasType))) {
                    aliases.remove(aliasType);
                }
            }
        }
        if (callback != null) {
            callback.onMessage(ok, ok ? "alias removed" : "alias or type is empty");
        }
    }

    /** The alias bound for this type, or null. */
    public String getAlias(String aliasType) {
        synchronized (aliases) {
            return aliases.get(aliasType);
        }
    }

    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        this.pushIntentServiceClass = serviceClass;
    }

    public Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }

    /**
     * Delivers one push message: starts the registered service class with the message JSON in
     * {@link #EXTRA_MESSAGE_BODY}. Returns the Intent started, or null when no service class is set.
     */
    public Intent deliverMessage(String messageJson) {
        if (pushIntentServiceClass == null) {
            return null;
        }
        Intent intent = new Intent(context, pushIntentServiceClass);
        intent.putExtra(EXTRA_MESSAGE_BODY, messageJson);
        context.startService(intent);
        return intent;
    }
}
