/*
 * Stand-in backend (not part of the app): the endpoints of FM lists, videos and comments, and AI recognition, computed from the
 * request, the data set and the in-memory state (Store). Registered by Endpoints.
 */
package server;

import static server.Endpoints.*;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import server.StandInServer.Req;
import server.Store.User;

class FmAiRoutes {

    private final Endpoints e;
    private final Store s;

    FmAiRoutes(Endpoints e, Store s) {
        this.e = e;
        this.s = s;
        e.routes.put("FmComment/add", this::commentAdd);
        e.routes.put("VodAudio/index", (r, u) -> {
            JsonArray all = s.fm.getAsJsonArray("videos");
            return ok(o("items", slice(r, all), "pagination", page(r, all.size())));
        });
        e.routes.put("vod/audio", (r, u) -> {
            for (JsonElement v : s.fm.getAsJsonArray("videos")) {
                if (v.getAsJsonObject().get("id").getAsString().equals(r.get("id", ""))) return e.audioDetail(v.getAsJsonObject(), s.fm.getAsJsonArray("videos"), u);
            }
            return fail(FAIL, "视频不存在");
        });
        e.routes.put("museum/index", this::aiAreas);
        e.routes.put("museum/index2", this::aiAreas);
    }

    /** A comment on an audio or a video (CommentResponse: op_status, op_msg and the comment), kept as the other comments are. */
    private String commentAdd(Req r, User u) {
        JsonObject answer = new JsonParser().parse(e.commentAdd(r, u)).getAsJsonObject();
        int code = answer.get("errorCode").getAsInt();
        if (code == NOT_LOGGED_IN) return needLogin();
        return code == OK ? ok(o("op_status", "1", "op_msg", "评论成功", "comment", answer.get("result")))
                : ok(o("op_status", "0", "op_msg", answer.get("errorMsg").getAsString(), "comment", JsonNull.INSTANCE));
    }

    /**
     * The areas recognition serves (MuseumListResponse), with the ways each can be recognised:
     * every area with exhibits by code (ocr-code) and by picture (ocr-img); none by AR (its
     * renderer is a stand-in), so the "ar" list is empty. A keyword keeps the areas whose name holds it.
     */
    private String aiAreas(Req r, User u) {
        String keyword = r.get("keyword", "");
        JsonArray items = new JsonArray();
        if (!"ar".equals(r.get("mode", ""))) {
            for (JsonObject sc : s.allScenics()) {
                if (!sc.get("name").getAsString().contains(keyword)) continue;
                JsonObject b = o("id", sc.get("id").getAsString(), "name", sc.get("name"), "intro_pic_id", sc.get("intro_pic_id"),
                        "is_museum_online", sc.has("is_museum_online") ? sc.get("is_museum_online") : el("0"),
                        "is_ai_available", "1", "is_ocr_available", "1", "is_ocr_code_available", "1", "is_cyrerix_available", "0",
                        "cyrerix_data_url", "", "cyrerix_data_size", "0", "cyrerix_data_size_numeric", "0");
                items.add(b);
            }
        }
        return ok(o("items", slice(r, items), "pagination", page(r, items.size())));
    }

    // ------------------------------------------------------------- error reports

    /**
     * An error report (ErrorCorrectionManager's multipart: phone, exhibiton_num and the param JSON
     * with the area, its type, code and app_advise {spots, errors, detail}; pictures imgs[] and a
     * voice note audio). All of it is kept; only a report with nothing in it is refused.
     */
    static String errorReport(Store s, Req r, User u) {
        JsonElement pe = new JsonParser().parse(r.parts.get("param"));
        JsonObject param = pe.isJsonObject() ? pe.getAsJsonObject() : new JsonObject();
        JsonObject advise = param.has("app_advise") && param.get("app_advise").isJsonObject() ? param.getAsJsonObject("app_advise") : new JsonObject();
        JsonArray errors = advise.has("errors") && advise.get("errors").isJsonArray() ? advise.getAsJsonArray("errors") : new JsonArray();
        String detail = advise.has("detail") && !advise.get("detail").isJsonNull() ? advise.get("detail").getAsString().trim() : "";
        JsonArray pictures = new JsonArray();
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            if (f.getKey().startsWith("imgs[]#")) pictures.add(s.saveUpload(f.getValue()));
        }
        byte[] audio = r.files.get("audio");
        if (errors.size() == 0 && detail.isEmpty() && pictures.size() == 0 && audio == null) return fail(FAIL, "内容不能为空");
        s.feedback.add(o("id", String.valueOf(s.ids.incrementAndGet()), "uid", u == null ? "0" : String.valueOf(u.uid),
                "content", detail, "errors", errors, "param", param, "contact", r.get("phone", ""), "exhibit_number", r.get("exhibiton_num", ""),
                "imgs", pictures, "audio", audio == null ? "" : s.saveUpload(audio), "cdate", now(), "reply_content", "", "is_replied", "0"));
        return ok(JsonNull.INSTANCE);
    }

    // ------------------------------------------------------------- recognition

    /**
     * Whether a picture shows what a data-set picture shows: both decoded and scaled down to 8 x 8
     * cells, the colours of the cells differ by at most 12 of 255 on average. A re-encoded or
     * cropped copy of the data set's one-colour pictures keeps its cells; another picture does not.
     */
    static boolean shows(byte[] picture, byte[] reference) {
        int[] a = cells(picture), b = cells(reference);
        if (a == null || b == null) return false;
        long diff = 0;
        for (int i = 0; i < a.length; i++) {
            for (int shift = 0; shift <= 16; shift += 8) diff += Math.abs((a[i] >> shift & 0xff) - (b[i] >> shift & 0xff));
        }
        return diff <= 12L * a.length * 3;
    }

    private static int[] cells(byte[] picture) {
        try {
            BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
            if (image == null) return null;
            BufferedImage small = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = small.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, 8, 8, null);
            g.dispose();
            return small.getRGB(0, 0, 8, 8, null, 0, 8);
        } catch (IOException | RuntimeException notAPicture) {
            return null;
        }
    }
}
