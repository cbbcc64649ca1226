/*
 * Carries one delivery address; recipient and phone are public fields, and the rest are private
 * with read-only getters.
 */
package com.dorrora.eob.network.models.responses;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressResponse implements Serializable {
    public String recipient; //收货人
    public String phone;
    private String addressId;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String address;
    private String isPrimary; //Y为默认地址

    public String getAddressId() {
        return addressId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the raw flag string unparsed, so the test for Y is left to the caller.
     */
    public String getIsPrimary() {
        return isPrimary;
    }
}
