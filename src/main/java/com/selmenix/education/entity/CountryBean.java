/*
 * Holds a country's name and dialling code as plain strings, each read and written through a
 * getter and setter with no checks.
 */
package com.selmenix.education.entity;

/**
 * A country and its dialling code.
 */
public class CountryBean {

    private String countryName;
    private String countryCode;

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
