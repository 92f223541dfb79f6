/*
 * Defines route path strings grouped by feature: each path is its group prefix plus a page name,
 * and PATH is an extra key for passing a target path between pages.
 */
package com.bratetra.basecomponet.arouter;

/**
 * 模块间路由
 *
 */

public interface Routes {
    /**
     * LoginNavigationCallbackImpl stores the interrupted route under this key when it redirects to
     * the login page.
     */
    String PATH = "path";

    interface Main {
        String GROUP = "/main/path";
        /**
         * For example, this resolves to "/main/path/MainActivity".
         */
        String MainActivity = GROUP + "/MainActivity";
    }


    interface Home {
        String GROUP = "/home/path";         //组名为home
        String DownloadActivity_PATH = GROUP + "/DownloadActivity";       //path 名字为 DownloadActivity_PATH
    }

    interface Comment {
        String GROUP = "/Comment/path";                   // 组名
        String AllMyCommentActivity = GROUP +"/AllMyCommentActivity";     // 路由路径
        String CommentDetailsActivity = GROUP +"/CommentDetailsActivity"; // 路由路径
        String OwnerCommentActivity = GROUP +"/OwnerCommentActivity";      // 路由路径
    }


    interface User {
        String GROUP = "/User/path";
        String LOGIN_PATH = GROUP + "/LoginActivity";
        String MessageActivity_New = GROUP + "/MessageActivity_New";
        String MessageActivity_New_second =GROUP+"/MessageActivity_New_second";
    }
}
