/*
 * Stand-in for the Umeng share SDK's Config: the debug switch the app sets.
 */
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG = false;
}
