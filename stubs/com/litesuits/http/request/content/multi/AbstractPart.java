// Stand-in for the part type of com.litesuits.http.request.content.multi (android-lite-http),
// written from its callers: one named field of a multipart/form-data body.
package com.litesuits.http.request.content.multi;

import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractPart {

    protected final String name;
    protected final String mimeType;

    protected AbstractPart(String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }

    /** The Content-Disposition (and Content-Type) header lines of this part. */
    protected abstract String getHeader();

    protected abstract void writeContent(OutputStream out) throws IOException;
}
