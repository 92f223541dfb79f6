/*
 * Serializable scenic reference that holds an id and an is_museum_online string.
 */
package com.jalvino.thailandtong.model.bean.response;

import java.io.Serializable;

public class SimpleScenicBean implements Serializable {


    String  id ;
    String is_museum_online;


}
