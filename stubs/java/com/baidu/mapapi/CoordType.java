/*
 * Stand-in for the Baidu map SDK's CoordType: the coordinate systems. This stand-in converts
 * nothing: every position is taken as the host gives it.
 */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL,
    GCJ02
}
