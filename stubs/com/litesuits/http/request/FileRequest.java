// Stand-in for com.litesuits.http.request.FileRequest (android-lite-http), written from its
// callers: the response body is streamed to the given path and the result is that File.
package com.litesuits.http.request;

import com.litesuits.http.response.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileRequest extends AbstractRequest<File> {

    private final String savePath;

    public FileRequest(String url, String savePath) {
        super(url);
        this.savePath = savePath;
    }

    @Override
    public File readResponse(InputStream in, Response<File> response) throws IOException {
        File file = new File(savePath);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            out.close();
        }
        return file;
    }

    @Override
    public String toString() {
        return super.toString() + "\n savePath       : " + savePath;
    }
}
