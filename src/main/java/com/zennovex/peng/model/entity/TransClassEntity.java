/*
 * Holds an int flag and two strings for a language entry; the void-returning TransClassEntity
 * methods are ordinary methods, not constructors.
 */
package com.zennovex.peng.model.entity;

public class TransClassEntity {

    public void TransClassEntity() {
    }

    public void TransClassEntity(int flag,String name,String langCode) {
        this.countryFlag =flag;
        this.langName =name;
        this.langCode =langCode;
    }

    public int countryFlag;
    public String langName;
    public String langCode;
}
