/*
 * Stand-in for the Baidu location SDK's LocationClientOption: GPS, coordinate type, repeat
 * interval (ms; under 1000 means one fix) and whether the fix carries an address.
 */
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean needAddress;
    private String addrType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addrType) {
        this.addrType = addrType;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public String getCoorType() {
        return coorType;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    /** True when setIsNeedAddress(true) or setAddrType("all") was called. */
    public boolean isNeedAddress() {
        return needAddress || "all".equals(addrType);
    }
}
