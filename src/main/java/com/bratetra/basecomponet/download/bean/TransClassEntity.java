/*
 * Holds one language choice in public fields: a country flag int, a display name and a language
 * code.
 */
package com.bratetra.basecomponet.download.bean;

public class TransClassEntity {
    public int countryFlag;
    public String langName;
    public String langCode;

    public void TransClassEntity() {
    }

    /**
     * This is a method returning void, not a constructor, so it sets all three fields only when
     * called on an existing instance.
     */
    public void TransClassEntity(int countryFlag, String langName, String langCode) {
        this.countryFlag = countryFlag;
        this.langName = langName;
        this.langCode = langCode;
    }
}
