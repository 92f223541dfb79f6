/*
 * Holds one login record's fields and turns them into a JSON object string through toString,
 * escaping each string field on the way. The fields are public and are read when toString runs, so
 * changes made after construction show up in the output.
 */
package com.zennovex.peng.model.bean;

public class JsonBean {

    public String account;
    public int uid;
    public long time;
    public String IMEI;
    public String platfrom;
    public String package_name;
    public String login_token;

    public JsonBean(String account, int uid, long time, String IMEI, String platfrom,String package_name, String login_token) {
        this.account = account;
        this.uid = uid;
        this.time = time;
        this.IMEI = IMEI;
        this.platfrom = platfrom;
        this.package_name = package_name;
        this.login_token = login_token;
    }

    //转义反斜杠和双引号,避免字段内容破坏JSON结构
    private static String escape(String value) {
        // String.valueOf turns null into the text "null", so a null field renders as the quoted
        // string "null", not JSON null. Backslashes are doubled before quotes are escaped, so the
        // backslashes added for quotes are not doubled again: a"b becomes a\"b.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public String toString() {
        // uid and time are written unquoted as JSON numbers; each other field goes through escape
        // and is quoted.
        return "{\"account\":\"" + escape(account)+"\", " +
                "\"uid\":"+uid+", " +
                "\"time\":"+time+", " +
                "\"IMEI\":\""+escape(IMEI)+"\", " +
                "\"platfrom\":\""+escape(platfrom)+"\"," +
                "\"package_name\":\""+escape(package_name)+"\"," +
                "\"login_token\":\""+escape(login_token)+"\"}";
    }
}
