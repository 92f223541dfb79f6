/*
 * Response bean holding an AddBean field; AddBean declares no members.
 */
package com.jalvino.thailandtong.model.bean.response;

public class OwnerCommentBean extends BaseResponseBean {


    private AddBean add;

    public static class AddBean {
    }
}
