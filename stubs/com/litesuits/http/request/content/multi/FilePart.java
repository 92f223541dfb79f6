// Stand-in for com.litesuits.http.request.content.multi.FilePart (android-lite-http), written from
// its callers: a file field (photo upload) of a multipart body.
package com.litesuits.http.request.content.multi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends AbstractPart {

    private final File file;

    public FilePart(String name, File file, String mimeType) {
        super(name, mimeType == null ? "application/octet-stream" : mimeType);
        this.file = file;
    }

    @Override
    protected String getHeader() {
        return "Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: " + mimeType + "\r\n";
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
    }

    @Override
    public String toString() {
        return "FilePart{name='" + name + "', file=" + file + ", mimeType=" + mimeType + "}";
    }
}
