/*
 * Supplies 256-pixel map tiles to the AMap tile overlay from one of three sources: a Google tile
 * address for zoom levels below 10, a cached PNG in the app's private files, or the subclass's URL
 * over the network. getTile calls readTileImage, which asks the abstract getTileUrl for the
 * address and then chooses the source. Bytes fetched after a cache miss are written back on the
 * two-thread executor. The executor and the Context are shared by the download and cache-cleanup
 * threads. shutdownDownlaod stops new writes and then trims the cache to about maxSize bytes.
 */
package com.jalvino.thailandtong.presenter.scenic;

import android.content.Context;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.jalvino.thailandtong.component.utils.base.MD5Util;
import com.jalvino.thailandtong.component.utils.view.AMapUtil;
import com.bratetra.basecomponet.common.utils.data.XLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 自定义 TileProvider
 */
public abstract class LocalTileProvider implements TileProvider {
    /**
     * Two-thread pool that runs DownloadThread writes, so cache files are saved off the
     * tile-loading thread; shutdownDownlaod shuts it down.
     */
    ExecutorService executor;
    /**
     * Picks which of the three Google tile URL variants a request uses, since nextInt(3) gives 0,
     * 1 or 2.
     */
    Random random = new Random();
    private Context mContext;
    //允许最大的缓存文件
    long maxSize = 10*1024*1024;

    /**
     * The url argument is not stored; tile addresses come only from getTileUrl. The context is
     * kept for opening, listing and deleting the cache files.
     */
    public LocalTileProvider(String url, Context context) {
        new LinkedBlockingQueue<Runnable>();
        executor = Executors.newFixedThreadPool(2);
        XLog.i("mapAAAA","自定义地图");
        this.mContext  =context;

    }

    /**
     * Wraps the bytes from readTileImage as a 256x256 tile, or returns null when no source
     * produced data.
     */
    @Override
    public final Tile getTile(int x, int y, int zoom) {
        byte[] data = readTileImage(x, y, zoom);
        System.gc();
        return data == null ? null : new Tile(256, 256, data);
    }

    /**
     * 读取本地的瓦片图片，如果没有则下载
     */
    private byte[] readTileImage(int x, int y, int zoom) {

        //如果请求的有新的url就从新的url下载地图，如果没有，就从本地获取
        byte[] buffer = null;
        FileInputStream in = null;

        // The subclass decides the address. Null means fall back to Google tiles, which are
        // fetched only for zoom levels below 10, so a null URL at zoom 10 or more gives no tile.
        String tileUrl = getTileUrl(x, y, zoom);
        XLog.i("map_url",""+tileUrl);

        if (tileUrl==null){

            XLog.i("mapAAAA","从网络拿其他瓦片");

            //不到10级使用google 瓦片
            if(zoom<10){
                // Builds the Google address by appending the tile coordinates: for example, x=3,
                // y=5 and zoom=8 append "&x=3&y=5&z=8". Any network error is printed and null is
                // returned.
                try {
                    //&x=1&y=2&z=3
                    String  url =  AMapUtil.getGoogleMapTileUrl(random.nextInt(3))+"&x="+x+"&y="+y+"&z="+zoom;
                    URL url2 = new URL(url);
                    InputStream is = url2.openStream();
                    byte[] data = readStream(is);
                    return data;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }else{
                return null;
            }
        }


        try {
            //从网络请求地图
            if (tileUrl!=null && tileUrl.indexOf("http://")==-1) {
                URL url = new URL(tileUrl);
                InputStream is = url.openStream();
                byte[] data = readStream(is);
                return data;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        //从本写文件中查找地图
        String md5 = null;
        try {
            // The cache file name is the MD5 of the full tile URL plus ".png", so each distinct
            // URL maps to one file; if hashing fails the method returns null.
            md5 = MD5Util.MD5Encode(tileUrl);
        } catch (NoSuchAlgorithmException e) {
            e .printStackTrace();
        }
        if (md5 == null) return buffer;

        String name = md5 + ".png";
        // URLs containing "google" are never cached. Below zoom 10 a fresh Google address is built
        // from the coordinates instead of using tileUrl itself, and at zoom 10 or above no tile is
        // returned.
        if(tileUrl.indexOf("google")>-1){

            XLog.i("mapAAAA","从网络拿其他瓦片");

            //不到10级使用google 瓦片
            if(zoom<10){
                try {
                    //&x=1&y=2&z=3
                    String  url =  AMapUtil.getGoogleMapTileUrl(random.nextInt(3))+"&x="+x+"&y="+y+"&z="+zoom;
                    URL url2 = new URL(url);
                    InputStream is = url2.openStream();
                    byte[] data = readStream(is);
                    return data;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }else{
                return null;
            }

        }else{
            XLog.i("mapAAAA","从本地拿");
            // A cache hit returns the stored bytes; any exception, including a missing file, is
            // treated as a miss and triggers a network read of tileUrl.
            try {
                in = mContext.openFileInput(name);
                buffer = readStream(in);
            } catch (Exception e) {
                e.printStackTrace();
                XLog.i("mapAAAA","2再从网络拿"+tileUrl);
                //再从网络拿
                try {
                    URL url = new URL(tileUrl);
                    InputStream is = url.openStream();
                    byte[] data = readStream(is);
                    buffer = data;
                    // The downloaded tile is returned at once, while the write to the cache file
                    // runs later on the executor.
                    DownloadThread down_t = new DownloadThread(name, data);
                    executor.execute(new Thread(down_t));
                } catch (MalformedURLException e1) {
                    e1.printStackTrace();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }

            }
        }


        return buffer;
    }

    /**
     * 根据给出的 x,y,z 返回一个 url  表示一个瓦片图片的地址
     *
     * @param x    x坐标
     * @param y    y坐标
     * @param zoom 当前的放大等级
     * @return  null  将使用google 地图
     */
    public abstract String getTileUrl(int x, int y, int zoom);

    /**
     * 从给定的 InputStream 读取一个 byte[]
     */
    private byte[] readStream(InputStream in) throws IOException {
        // The finally block closes the input stream even when copying fails, so callers never
        // close it themselves.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copyStream(in, out);
            byte[] data = out.toByteArray();
            return data;
        } finally {
            in.close();
        }
    }

    /**
     * 拷贝 InputStream  到  OutputStream
     */
    private long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        int c = 0;
        long total = 0;
        // Reads until end of stream in 4 KB chunks and returns the byte count, which readStream
        // does not use.
        while ((c = in.read(buffer)) != -1) {
            out.write(buffer, 0, c);
            total += c;
        }
        return total;
    }

    /**
     * Writes one downloaded tile to the app's private file storage under its MD5 name, replacing
     * any file of that name; write errors are only printed.
     */
    class DownloadThread implements Runnable {
        String tileName = null;
        byte[] data = null;

        public DownloadThread(String name, byte[] data) {
            this.data = data;
            this.tileName = name;
        }

        @Override
        public void run() {
            try {
                FileOutputStream fout = mContext.openFileOutput(tileName, mContext.MODE_PRIVATE);
                fout.write(data);
                fout.flush();
                fout.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Both tile dimensions are fixed at 256 to match the Tile objects built in getTile.
     */
    @Override
    public int getTileHeight() {
        return 256;
    }

    /**
     * 瓦片图片的宽度，256
     */
    @Override
    public int getTileWidth() {
        return 256;
    }




    /**
     * Stops the executor from accepting new downloads, though writes already queued still run, and
     * then starts a background trim of the tile cache.
     */
    public void shutdownDownlaod(){

        if(!executor.isShutdown()){
            executor.shutdown();

        }

        ClearCacheThread t = new ClearCacheThread();
        t.start();

    }

    /**
     * Sorts the app's files by last modified time, oldest first, then walks them newest first and
     * deletes any .png reached after the running total hits maxSize.
     */
    class ClearCacheThread extends Thread{


        @Override
        public void run() {
            // Every file in the app's private storage is listed, but only names containing ".png"
            // are counted or deleted below, so other files are left alone.
            String[] fileNames =   mContext.fileList();


            String [][] fileInfo = new String[fileNames.length][];


            for (int i=0;i<fileNames.length;i++){
                String tt = fileNames[i];
                File fil = mContext.getFileStreamPath(tt);
                // Each entry holds length, lastModified and name as strings, in that order; later
                // code reads them by index 0, 1 and 2.
                String [] aa = new String[]{""+fil.length(),""+fil.lastModified(),tt};
                fileInfo[i]=aa;
            }

            //根据最后修改时间排序

            for (int i=0;i<fileInfo.length;i++){

                // Bubble sort on the lastModified strings using String.compareTo, leaving the
                // oldest entry first.
                for(int j=0;j<fileInfo.length-1;j++){
                 if(fileInfo[j][1].compareTo(fileInfo[j+1][1])>0){
                     //交换

                     String[] temp =   fileInfo[j];
                     fileInfo[j]=fileInfo[j+1];
                     fileInfo[j+1]=temp;
                 }
                }

            }


            long totLen = 0;
            // Walking newest first, a PNG is deleted only if the total of newer PNGs has already
            // reached maxSize (10 MB), so the file that crosses the limit is kept. For example,
            // with newest-first sizes of 6, 5 and 2 MB, the totals before each are 0, 6 and 11 MB,
            // so only the 2 MB file is removed.
            for(int i=fileInfo.length-1;i>=0;i--){

                String[] fil = fileInfo[i];
                if(fil[2].indexOf(".png")>-1){

                    //大文件如果超过最大限制就删除
                    if(totLen>=maxSize){

                            mContext.deleteFile(fil[2]);
                        XLog.i("mapAAAA","删除缓存文件"+fil[2]);

                    }

                   XLog.i("mapAAAA","统计缓存文件大小"+fil[2]);
                    // Deleted files still add to the total, so once the limit is reached every
                    // older PNG is deleted.
                    totLen+=Long.parseLong(fil[0]);
                }



            }


        }



    }

}
