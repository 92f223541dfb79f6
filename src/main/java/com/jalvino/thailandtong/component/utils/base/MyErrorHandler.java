/*
 * Installs a process-wide handler for uncaught exceptions as a singleton. init must run once to
 * remember the previous default handler and register this one. After that, every uncaught
 * exception reaches uncaughtException, which passes it to the remembered handler, when there was
 * one, and logs its message.
 */
package com.jalvino.thailandtong.component.utils.base;

import android.content.Context;

import com.bratetra.basecomponet.common.utils.data.XLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class MyErrorHandler implements Thread.UncaughtExceptionHandler
{
    private Map<String, String> infos = new HashMap<String, String>();
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private static MyErrorHandler INSTANCE = new MyErrorHandler();
    private MyErrorHandler(){}
    public static MyErrorHandler getInstance(){
        return INSTANCE;
    }
    public void init(Context context){
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    // 参数Throwable就是我们没有捕获的异常
    @Override
    public void uncaughtException(Thread thread, Throwable ex){
        if (!handleException(ex) && mDefaultHandler != null){
            // 如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);

            XLog.e("uncaughtException----------",ex.getMessage());
        }else{
            handleException(ex);
        }
    }
    /**
     * Returns false for every input, so uncaughtException takes the first branch whenever a
     * previous handler existed; with none, the else branch calls this again and nothing more
     * happens.
     */
    private boolean handleException(Throwable ex){
        if (ex == null) {
            return false;
        }
        return false;
    }
}
