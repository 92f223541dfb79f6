/*
 * Stand-in backend (not part of the app): builds a scenic area's offline package the way the app's
 * DownloadTask and ScenicDetailManager read it: a zip4j zip with the password scenic id + the suffix
 * DownloadTask unzips with, unzipped into scenics/scenic/{id}/, holding {id}.json (the scenic detail
 * answer) and the media it names, whose URLs use a CDN host that ScenicDetailManager.cutUrl maps to
 * that folder.
 */
package server;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

class OfflineZip {

    /** The host that ScenicDetailManager.cutUrl replaces by the package folder. */
    static final String CDN = "http://pic.tourguide.example/";

    static byte[] build(Store s, int id, String detailJson) {
        File tmp = null;
        try {
            tmp = File.createTempFile("scenic_" + id, ".zip");
            tmp.delete();
            ZipFile zip = new ZipFile(tmp);
            add(zip, id, id + ".json", detailJson.replace(s.base + "files/", CDN).getBytes(StandardCharsets.UTF_8));
            // the pictures and audio the detail names, each once
            java.util.Set<String> media = new java.util.LinkedHashSet<>();
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(java.util.regex.Pattern.quote(s.base + "files/") + "([\\w.]+)").matcher(detailJson);
            while (m.find()) media.add(m.group(1));
            for (String name : media) {
                add(zip, id, name, StandInServer.readFile(new File(s.dir, "files/" + name)));
            }
            return Files.readAllBytes(tmp.toPath());
        } catch (Exception e) {
            throw new IllegalStateException("offline package " + id, e);
        } finally {
            if (tmp != null) tmp.delete();
        }
    }

    private static void add(ZipFile zip, int id, String name, byte[] data) throws Exception {
        ZipParameters p = new ZipParameters();
        p.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        p.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        p.setEncryptFiles(true);
        p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        p.setPassword(id + "12qw!@QW"); // DownloadTask: ZipUtil.unzip(..., scenicId + "12qw!@QW", ...)
        p.setFileNameInZip(name);
        p.setSourceExternalStream(true);
        zip.addStream(new ByteArrayInputStream(data), p);
    }
}
