/*
 * Stand-in for the Baidu search SDK's internal result listener: told a parsed search result.
 */
package com.baidu.platform.base;

public interface e<T> {
    void a(T result);
}
