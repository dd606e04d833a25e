package com.velsazo.mystart.model;

/**
 * Holds a device type and token. They are set only in the constructor, and no accessors exist.
 */
public class DeviceInfo {

    //region Properties
    private String type;
    private String token;
    //endregion

    //region Constructor
    public DeviceInfo(String type, String token) {
        this.type = type;
        this.token = token;
    }
    //endregion
}
