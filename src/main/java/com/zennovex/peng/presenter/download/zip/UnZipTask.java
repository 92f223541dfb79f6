/*
 * Runs one unzip of a password-protected archive on whichever thread executes it, and reports
 * start, success or failure to an optional listener.
 */
package com.zennovex.peng.presenter.download.zip;

import com.bratetra.basecomponet.download.zip.ZipUtil;

import net.lingala.zip4j.exception.ZipException;

public class UnZipTask implements Runnable{

    private String zipPath;

    private String targetFolder;

    private String passsWord;

    private UnZipListener listener;

    public UnZipTask(String zipPath,String targetFolder,String passsWord){
        this.zipPath = zipPath;
        this.targetFolder = targetFolder;
        this.passsWord = passsWord;
    }

    /**
     * Set this before the task runs; when no listener is set, no callbacks are made.
     */
    public void setUnZipListener(UnZipListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if(listener!=null){listener.onStartUnZip();}
            ZipUtil.unzip(zipPath,targetFolder,passsWord,0);
            if(listener!=null){listener.onUnZipSuccess();}
        } catch (ZipException e) {
            // Only ZipException is caught. onUnZipSuccess is then skipped and the failure callback
            // receives the exception's message.
            if(listener!=null){listener.onUnZipFailed(e.getMessage());}
            e.printStackTrace();
        }
    }
}
