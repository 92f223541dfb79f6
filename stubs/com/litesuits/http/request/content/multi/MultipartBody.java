// Stand-in for com.litesuits.http.request.content.multi.MultipartBody (android-lite-http), written
// from its callers: a multipart/form-data body of string and file parts.
package com.litesuits.http.request.content.multi;

import com.litesuits.http.request.content.HttpBody;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MultipartBody extends HttpBody {

    private final String boundary = "----LiteHttpBoundary" + UUID.randomUUID().toString().replace("-", "");
    private final List<AbstractPart> parts = new ArrayList<>();

    public MultipartBody addPart(AbstractPart part) {
        if (part != null) {
            parts.add(part);
        }
        return this;
    }

    @Override
    public String getContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBytes() throws IOException {
        Charset ascii = Charset.forName("UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (AbstractPart part : parts) {
            out.write(("--" + boundary + "\r\n" + part.getHeader() + "\r\n").getBytes(ascii));
            part.writeContent(out);
            out.write("\r\n".getBytes(ascii));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(ascii));
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return "MultipartBody{parts=" + parts + "}";
    }
}
