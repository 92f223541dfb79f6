/*
 * Maps one row of the ORMLite table translate_db to a pair of texts plus a type string. The
 * database generates its id on insert, and Serializable lets instances be written out with Java
 * serialization.
 */
package com.bratetra.basecomponet.download.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "translate_db")
public class TranslateEntity implements Serializable {

    /**
     * Stays 0 until ORMLite's create assigns the generated key.
     */
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField(columnName = "originText")
    public String originText;
    @DatabaseField(columnName = "transText")
    public String transText;
    @DatabaseField(columnName = "type")
    public String type;

    public TranslateEntity() {
    }

    /**
     * Leaves type null and id 0, so type must be set separately before saving if a value is
     * wanted.
     */
    public TranslateEntity(String originText, String transText) {
        this.originText = originText;
        this.transText = transText;
    }

    @Override
    public String toString() {
        return "TranslateEntity{" +
                "id=" + id +
                ", originText='" + originText + '\'' +
                ", transText='" + transText + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

}
