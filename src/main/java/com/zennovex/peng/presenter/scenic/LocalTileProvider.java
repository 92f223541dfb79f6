/*
 * Supplies 256×256 tiles to AMap: the subclass's getTileUrl names a URL for each x/y/zoom, and
 * readTileImage turns it into bytes in one of three ways. These are a direct download, a fallback
 * URL at zooms below 10, or a file in the app's private files directory named from
 * MD5Util.MD5Encode of the URL. On a cache miss the tile is downloaded on the requesting thread,
 * and the bytes go to a two-thread executor where DownloadThread writes them to disk.
 * shutdownDownlaod stops accepting new writes and starts ClearCacheThread, which deletes older
 * .png files once the newer ones reach maxSize.
 */
package com.zennovex.peng.presenter.scenic;

import android.content.Context;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.bratetra.basecomponet.common.utils.data.XLog;
import com.zennovex.peng.component.utils.base.MD5Util;
import com.zennovex.peng.component.utils.view.AMapUtil;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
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
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 瓦片加载：优先读取本地缓存，缺失时从网络获取并写入缓存
 */
public abstract class LocalTileProvider implements TileProvider {

	private static final int TILE_WIDTH=256;

	private static final int TILE_HEIGHT=256;

	private String tilePath;

    /**
     * Byte budget ClearCacheThread allows for cached .png files: 10 × 1024 × 1024 = 10,485,760
     * bytes.
     */
    long maxSize = 10*1024*1024;  //10M

	Random random = new Random();

	BlockingQueue<Runnable> queue=new LinkedBlockingQueue<>();

	/**
	 * Two worker threads run the cache writes, so writing a tile to disk does not hold up the
	 * request that downloaded it.
	 */
	ExecutorService executor= Executors.newFixedThreadPool(2);
    public static final int BUFFER_SIZE = 16*1024;
    private Context mContext;

	public LocalTileProvider(String tilePath,Context context) {
		this.tilePath = tilePath;
		XLog.i("mapAAAA", "自定义地图");
		this.mContext=context;
	}

	@Override
	public int getTileHeight() {
		return TILE_HEIGHT;
	}

	@Override
	public int getTileWidth() {
		return TILE_WIDTH;
	}

	@Override
	public final Tile getTile(int x, int y, int zoom) {
		// A null byte array means nothing could be fetched, and it is passed back as a null Tile.
		byte[] image = readTileImage(x, y, zoom);
		System.gc();
		return image == null ? null : new Tile(TILE_WIDTH, TILE_HEIGHT, image);
	}

	/**
	 * 加载瓦片图片，本地缓存优先，其次网络
	 */
	private byte[] readTileImage(int x, int y, int zoom) {
		InputStream in = null;
		byte[] data = null;
		//获取地图Url
		String titleUrl=getTileUrl(x,y,zoom);
		XLog.i("map_url",""+titleUrl);
		if(titleUrl==null){
			XLog.i("mapAAAA", "从网络拿其他瓦片");
			if(zoom<10){
				try {
					// The random index spreads requests over fallback URLs 0 to 2, and the tile
					// coordinates are appended as query parameters, e.g. x=3, y=5, zoom=8 adds
					// "&x=3&y=5&z=8".
					titleUrl =AMapUtil.getGoogleMapTileUrl(random.nextInt(3)) + "&x=" + x + "&y=" + y + "&z=" + zoom;
					URL u=new URL(titleUrl);
					in =u.openStream();
					data=readBytes(in);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					closeQuietly(in);
				}
			}
			return data;
		}else{
			if(titleUrl.indexOf("http://")==-1){
				try {
					URL u=new URL(titleUrl);
					in =u.openStream();
					data=readBytes(in);
					return data;
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					closeQuietly(in);
				}
			}
			String titleFile=null;
			try {
				// The file name depends only on the full URL, so the same URL always maps to the
				// same cache file; if hashing fails there is no name and the method returns null.
				titleFile= MD5Util.MD5Encode(titleUrl);
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			}
			if(titleFile==null){
				return data;
			}else{
				String tileName=titleFile+".png";
				if(titleUrl.indexOf("google")>-1){
					XLog.i("mapAAAA", "从网络拿其他瓦片");
					if(zoom<10){
						try {
							titleUrl =AMapUtil.getGoogleMapTileUrl(random.nextInt(3)) + "&x=" + x + "&y=" + y + "&z=" + zoom;
							URL u=new URL(titleUrl);
							in =u.openStream();
							data=readBytes(in);
						} catch (MalformedURLException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						} finally {
							closeQuietly(in);
						}
					}

					return data;
				}else{
					XLog.i("mapAAAA", "从本地拿");
					try {
						// A missing cache file throws here and lands in the catch block, which is
						// how a cache miss becomes a network download.
						FileInputStream fin = mContext.openFileInput(tileName);
						in = fin;
						ByteArrayOutputStream buffer1 = new ByteArrayOutputStream();
						copyStream(fin, buffer1);
						data=buffer1.toByteArray();

					} catch (Exception e) {
						// Closes the cache stream before in is reused for the network stream,
						// which the outer finally then closes.
						closeQuietly(in);
						e.printStackTrace();
						XLog.i("mapAAAA","2再从网络拿"+titleUrl);
						try {
							URL u=new URL(titleUrl);
							in =u.openStream();
							data=readBytes(in);
							// The bytes are returned at once, while the write to tileName happens
							// later on the executor.
							DownloadThread downloadThread=new DownloadThread(tileName,data);
							executor.execute(new Thread(downloadThread));

						} catch (MalformedURLException e1) {
							e1.printStackTrace();
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} finally {
						closeQuietly(in);
					}
				}
			}
		}
		return data;
	}

    private byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copyStream(in, out);
        return out.toByteArray();
    }

    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies in 4096-byte chunks until read returns -1 and returns the byte count; neither stream
     * is closed here.
     */
    private long copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        long count = 0L;
        int n = 0;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            count += n;
        }
        return count;
    }

    private String getTileFilename(int x, int y, int zoom) {
		return tilePath + zoom + "/x" + x + "y" + y + ".png";
	}

	public abstract String getTileUrl(int x, int y, int zoom);

	/**
	 * Holds one downloaded tile and writes it to the private files directory under tileName,
	 * replacing any file of that name.
	 */
	class DownloadThread implements Runnable {
		String tileName=null;
		byte[] data=null;
		public DownloadThread(String tileName, byte[] data) {
			this.data=data;
			this.tileName=tileName;
		}
		@Override
		public void run() {
			try {
				byte[] bt = data; //得到文件的byte数组
				FileOutputStream fos = mContext.openFileOutput(tileName, Context.MODE_PRIVATE);
				fos.write(bt);
				fos.flush();
				fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * After shutdown the executor takes no new tasks but still finishes queued writes, and the
	 * cleanup thread runs alongside them.
	 */
	public void shutdownDownlaod(){
		if(!executor.isShutdown()){
			executor.shutdown();
		}
       new ClearCacheThread().start();
	}

	class ClearCacheThread extends Thread {
		@Override
		public void run() {
			//清空缓存
			String[] str=mContext.fileList();
			String[][] strs = new String[str.length][];
			for (int i = 0; i < str.length; i++) {
				String file=str[i];
				File myfile = mContext.getFileStreamPath(file);
				String[] s={myfile.length()+"",myfile.lastModified()+"",file};
				strs[i] = s;
			}
			//按最后修改时间排序
			for (int i = 0; i < strs.length; i++) {
				for (int j = 0; j < strs.length - 1; j++) {
					// Bubble sort that moves entries whose lastModified text compares greater
					// toward the front, putting newer files first when the timestamps have the
					// same number of digits.
					if (strs[j][1].compareTo(strs[j + 1][1])<0) {
						String[] t = strs[j];
						strs[j] = strs[j + 1];
						strs[j + 1] = t;
					}
				}
			}

			//移除文件
			long totalSize=0;
			for (int i = 0; i < strs.length; i++) {
				String[] file=strs[i];
				String xx=file[2];
				if(xx.indexOf(".png")>-1){
					// A .png is deleted once the newer .png files before it total 10 MB or more,
					// and its size is still added. With sizes 6 MB, 5 MB and 1 MB newest first,
					// the first two are kept (totals 0 and 6 MB) and the third is deleted at 11
					// MB. Files without ".png" are neither counted nor deleted.
					if(totalSize>=maxSize){
						mContext.deleteFile(file[2]);
						XLog.i("mapAAAA","删除缓存文件"+file[2]);
					}
					XLog.i("mapAAAA","统计缓存文件大小"+file[2]);
					totalSize+=Long.parseLong(file[0]);
				}
			}
		}
	}

}
