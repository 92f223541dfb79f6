/*
 * Stand-in backend (not part of the app): builds a scenic area's offline package the way the app's
 * DownloadTask and ScenicDetailManager read it: a zip4j zip with the password scenic id + the suffix
 * DownloadTask unzips with, unzipped into scenics/scenic/{id}/, holding {id}.json (the scenic detail
 * answer), a {floor id}.json for each floor of its buildings, and the media they name (those of
 * locked spots under secret/), whose URLs use a CDN host that ScenicDetailManager.cutUrl maps to
 * that folder.
 */
package server;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class OfflineZip {

    /** The host that ScenicDetailManager.cutUrl replaces by the package folder. */
    static final String CDN = "http://pic.tourguide.example/";

    static byte[] build(Store s, int id, String detailJson) {
        File tmp = null;
        try {
            tmp = File.createTempFile("scenic_" + id, ".zip");
            tmp.delete();
            ZipFile zip = new ZipFile(tmp);
            // the area's detail and those of its floors ({floor id}.json), and the pictures and
            // audio they name, each once: those of spots not free to listen to in secret/, where
            // the app looks for them once the area is unlocked
            Set<String> media = new LinkedHashSet<>(), secret = new LinkedHashSet<>();
            add(zip, id, id + ".json", local(s, detailJson, media, secret));
            for (JsonObject floor : ScenicRoutes.floors(s, s.scenic(id))) {
                add(zip, id, floor.get("id").getAsString() + ".json", local(s, s.offlineJson.apply(floor), media, secret));
            }
            for (String name : media) add(zip, id, name, StandInServer.readFile(new File(s.dir, "files/" + name)));
            for (String name : secret) add(zip, id, "secret/" + name, StandInServer.readFile(new File(s.dir, "files/" + name)));
            return Files.readAllBytes(tmp.toPath());
        } catch (Exception e) {
            throw new IllegalStateException("offline package " + id, e);
        } finally {
            if (tmp != null) tmp.delete();
        }
    }

    /**
     * A detail answer with its media URLs on the CDN host (the encrypted audio of locked spots
     * too), collecting the file names it names.
     */
    private static byte[] local(Store s, String detailJson, Set<String> media, Set<String> secret) {
        JsonObject answer = new JsonParser().parse(detailJson).getAsJsonObject();
        for (JsonElement se : answer.getAsJsonObject("result").getAsJsonObject("scenic").getAsJsonObject("markers").getAsJsonArray("spots")) {
            JsonObject spot = se.getAsJsonObject();
            if (spot.get("can_listen").getAsInt() != 0) continue;
            for (JsonElement pe : spot.getAsJsonArray("broadcast_points")) {
                for (JsonElement au : pe.getAsJsonObject().getAsJsonArray("audios")) {
                    String url = Store.des("decrypt", au.getAsJsonObject().get("audio_url").getAsString());
                    names(s, url, secret);
                    au.getAsJsonObject().addProperty("audio_url", Store.des("encrypt", url.replace(s.base + "files/", CDN)));
                }
                names(s, pe.toString(), secret);
            }
        }
        String text = answer.toString();
        names(s, text, media);
        return text.replace(s.base + "files/", CDN).getBytes(StandardCharsets.UTF_8);
    }

    private static void names(Store s, String text, Set<String> into) {
        Matcher m = Pattern.compile(Pattern.quote(s.base + "files/") + "([\\w.]+)").matcher(text);
        while (m.find()) into.add(m.group(1));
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
