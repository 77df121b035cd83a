/*
 * Keeps CDN files in memory by file name: placeholders() walks the starting JSON and makes a
 * solid-colour PNG or JPG, or two seconds of silent WAV, for each CDN URL with a one-segment png,
 * jpg or wav name. store() adds uploads under a "u<id>-" name, and serve() looks a name up and,
 * given a /w<width>/ prefix, shrinks any image wider than that width before answering.
 */
package backend;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/**
 * The CDN part of the stand-in: uploaded files, and plain placeholders (solid-colour images,
 * silent WAV audio) for every CDN URL the starting data names. Served at /<name>, and at
 * /w80|w200|w320|w800|w1280/<name> scaled down to that width, which is how ImageUrlUtils
 * rewrites CDN URLs.
 */
final class Media {

    private static final class File {
        final String type;
        final byte[] bytes;

        File(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final Pattern PATH = Pattern.compile("/(?:w(80|200|320|800|1280)/)?([^/]+)");
    private final Map<String, File> files = new ConcurrentHashMap<>();

    static {
        System.setProperty("java.awt.headless", "true");
    }

    /** Creates a placeholder for every CDN URL found anywhere in the starting data. */
    void placeholders(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) placeholders(m.getValue());
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::placeholders);
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String url = e.getAsString();
            if (!url.startsWith(Backend.CDN + "/")) return;
            String rest = url.substring(Backend.CDN.length() + 1);
            int q = rest.indexOf('?');
            String name = q < 0 ? rest : rest.substring(0, q);
            if (name.contains("/") || files.containsKey(name)) return;
            String ext = ext(name);
            if (ext.equals("wav")) {
                files.put(name, new File("audio/wav", silentWav(2)));
            } else if (ext.equals("png") || ext.equals("jpg")) {
                int w = query(rest, "width", 64), h = query(rest, "height", w);
                float hue = (name.hashCode() & 0xffff) / 65535f;
                BufferedImage img = new BufferedImage(Math.min(w, 1280), Math.min(h, 1280), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = img.createGraphics();
                g.setColor(Color.getHSBColor(hue, 0.5f, 0.85f));
                g.fillRect(0, 0, img.getWidth(), img.getHeight());
                g.dispose();
                files.put(name, new File(mime(ext), encode(img, ext)));
            }
        }
    }

    /** Keeps an uploaded file and returns its CDN URL (images get width/height parameters). */
    String store(long id, Backend.Req.Part part) {
        String base = part.filename == null || part.filename.isEmpty() ? "file" : part.filename;
        String name = "u" + id + "-" + base.replaceAll("[^A-Za-z0-9._-]", "_");
        byte[] b = part.bytes;
        if (ext(name).isEmpty() && b.length > 3) {  // e.g. the cover photo, sent as "photo" with image/*
            name += (b[0] & 0xff) == 0x89 && b[1] == 'P' ? ".png" : (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? ".jpg" : "";
        }
        String type = part.contentType.contains("*") || part.contentType.startsWith("application/octet")
                ? mime(ext(name)) : part.contentType;
        files.put(name, new File(type, part.bytes));
        String url = Backend.CDN + "/" + name;
        BufferedImage img = read(part.bytes);
        return img == null ? url : url + "?width=" + img.getWidth() + "&height=" + img.getHeight();
    }

    MockResponse serve(String path) {
        Matcher m = PATH.matcher(path);
        if (!m.matches()) return null;
        File f = files.get(m.group(2));
        if (f == null) return null;
        byte[] bytes = f.bytes;
        String ext = ext(m.group(2));
        if (m.group(1) != null && (ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg"))) {
            int width = Integer.parseInt(m.group(1));
            BufferedImage img = read(bytes);
            if (img != null && img.getWidth() > width) {
                int height = Math.max(1, img.getHeight() * width / img.getWidth());
                BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
                Graphics2D g = small.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.drawImage(img, 0, 0, width, height, null);
                g.dispose();
                bytes = encode(small, ext.equals("png") ? "png" : "jpg");
            }
        }
        return new MockResponse().setResponseCode(200).setHeader("Content-Type", f.type)
                .setBody(new Buffer().write(bytes));
    }

    private static BufferedImage read(byte[] bytes) {
        try {
            return ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static byte[] encode(BufferedImage img, String ext) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** PCM 16-bit mono 8 kHz silence. */
    private static byte[] silentWav(int seconds) {
        int data = 8000 * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(data);
        return b.array();
    }

    private static int query(String url, String key, int dflt) {
        Matcher m = Pattern.compile("[?&]" + key + "=(\\d+)").matcher(url);
        return m.find() ? Math.max(1, Integer.parseInt(m.group(1))) : dflt;
    }

    private static String ext(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String mime(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "wav": return "audio/wav";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
}
