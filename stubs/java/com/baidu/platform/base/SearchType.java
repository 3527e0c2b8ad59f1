/*
 * Stand-in for the Baidu search SDK's internal SearchType: which search a parser answers.
 */
package com.baidu.platform.base;

public enum SearchType {
    DISTRICT_SEARCH
}
