// Stand-in for the Baidu location SDK (not served by any registry): the client's options. Only
// "address wanted" is used (LocationClient then asks Android's geocoder for the city); the
// coordinate type is not applied, as Android answers in WGS-84.
package com.baidu.location;

public class LocationClientOption {
    boolean needAddress;

    public enum LocationMode {
        /** Low-power positioning: LocationClient asks Android for a low-power provider. */
        Battery_Saving
    }

    public void setLocationMode(LocationMode mode) {
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
