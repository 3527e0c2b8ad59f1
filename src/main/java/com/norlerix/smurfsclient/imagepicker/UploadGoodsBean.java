package com.norlerix.smurfsclient.imagepicker;

import java.io.Serializable;

/**
 * One picture of a photo grid: its path (a local file, or a server path once uploaded) and whether
 * it is already on the network. Travels in Intent extras inside an ArrayList, so it is
 * Serializable.
 */
public class UploadGoodsBean implements Serializable {
    private String url;
    private boolean isNet;

    public UploadGoodsBean() {
    }

    public UploadGoodsBean(String url, boolean isNet) {
        this.url = url;
        this.isNet = isNet;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setIsNet(boolean isNet) {
        this.isNet = isNet;
    }
}
