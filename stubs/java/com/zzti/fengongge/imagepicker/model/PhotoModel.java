/*
 * Stand-in for the image picker's photo item (com.zzti.fengongge.imagepicker.model.PhotoModel): a
 * picture's file path and whether it is chosen; Serializable so lists of it travel in a Bundle.
 */
package com.zzti.fengongge.imagepicker.model;

import java.io.Serializable;

public class PhotoModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private String originalPath;
    private boolean isChecked;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
