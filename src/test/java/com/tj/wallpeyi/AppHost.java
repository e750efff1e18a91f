package com.tj.wallpeyi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the host's part of running the app (Picasso's provider, the main looper)
 * and a database on 127.0.0.1 whose nodes each test sets with {@link #put}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    private static final Map<String, byte[]> NODES = new ConcurrentHashMap<>();
    private static String url;

    @Before
    public void startHost() throws IOException {
        if (url == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                byte[] body = path.startsWith("/images/")
                        ? Files.readAllBytes(Paths.get("stubs/database" + path)) : NODES.get(path);
                exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
                if (body != null) {
                    exchange.getResponseBody().write(body);
                }
                exchange.close();
            });
            server.start();
            url = "http://127.0.0.1:" + server.getAddress().getPort();
        }
        NODES.clear();
        System.setProperty("firebase.database.url", url);
        Robolectric.setupContentProvider(PicassoProvider.class, "com.tj.wallpeyi.com.squareup.picasso");
    }

    /** Sets a node's data; items are {title, image name} pairs, an image name being a file of stubs/database/images. */
    protected static void put(String node, String... items) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < items.length; i += 2) {
            json.append(i == 0 ? "" : ",").append(String.format("\"k%d\":{\"title\":\"%s\",\"image\":\"%s\"}",
                    i / 2, items[i], image(items[i + 1])));
        }
        putJson(node, json.append("}").toString());
    }

    protected static void putJson(String node, String json) {
        NODES.put("/" + node + ".json", json.getBytes(StandardCharsets.UTF_8));
    }

    protected static String image(String name) {
        return url + "/images/" + name + ".png";
    }

    /** The text of each shown item's TextView of the given id. */
    protected static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitUntil(condition, Duration.ofMillis(100));
    }

    /** Runs the main looper past the database's next poll and the reads that it starts. */
    protected static void pastNextRead() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, as the app's own thread would, a step at a time until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition, Duration step) throws InterruptedException {
        long deadline = System.nanoTime() + Duration.ofSeconds(30).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
