// Stand-in for com.litesuits.http.request.content.multi.StringPart (android-lite-http), written
// from its callers: a text field of a multipart body.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;

public class StringPart extends AbstractPart {

    private final String value;
    private final String charset;

    public StringPart(String name, String value) {
        this(name, value, "utf-8", null);
    }

    public StringPart(String name, String value, String charset, String mimeType) {
        super(name, mimeType);
        this.value = value;
        this.charset = charset == null ? "utf-8" : charset;
    }

    @Override
    protected String getHeader() {
        String header = "Content-Disposition: form-data; name=\"" + name + "\"\r\n";
        if (mimeType != null) {
            header += "Content-Type: " + mimeType + "; charset=" + charset + "\r\n";
        }
        return header;
    }

    @Override
    protected void writeContent(OutputStream out) throws IOException {
        if (value != null) {
            out.write(value.getBytes(Charset.forName(charset)));
        }
    }

    @Override
    public String toString() {
        return "StringPart{name='" + name + "', value='" + value + "'}";
    }
}
