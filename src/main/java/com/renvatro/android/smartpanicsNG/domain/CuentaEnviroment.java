/*
 * Mutable holder that pairs an IMEI string with an image name, read and written only through plain
 * getters and setters.
 */
package com.renvatro.android.smartpanicsNG.domain;

public class CuentaEnviroment {
    private String imei;
    private String imgName;

    public String getImei() {
        return imei;
    }

    public String getImgName() {
        return imgName;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }
}
