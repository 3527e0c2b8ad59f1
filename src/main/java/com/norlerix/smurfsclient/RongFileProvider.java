package com.norlerix.smurfsclient;

import android.support.v4.content.FileProvider;

/**
 * Reuses FileProvider unchanged under its own class name.
 */
public class RongFileProvider extends FileProvider {
}
