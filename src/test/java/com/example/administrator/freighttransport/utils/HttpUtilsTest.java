/*
 * Runs HttpUtils against an HTTP server started on a free local port before each test. The server
 * records each request in seen and answers every request with whatever answer holds. The system
 * property set in startServer is what the tests rely on to route requests for their URLs' hosts to
 * this server. Each test builds an anonymous HttpUtils whose callbacks append to calls, fires it
 * with clicent, then pumps the main looper in await until a callback lands.
 */
package com.example.administrator.freighttransport.utils;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * HttpUtils against a small server in the test: the server setting, the status dispatch, the form
 * and multipart bodies.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {

    private HttpServer server;
    /**
     * Read by the handler at request time, so each test must set it before calling clicent.
     */
    private String answer;
    /**
     * One entry per request: method, path and Content-Type on the first line, then the raw body
     * after a newline.
     */
    private final List<String> seen = new ArrayList<>();
    /**
     * await stops waiting as soon as this list is non-empty.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back when the setting is built below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath() + " "
                    + exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body);
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            // Passing the exact byte count makes the server send a fixed Content-Length rather
            // than a chunked body.
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // The tests use 203.0.113.x hosts, and even an https URL, yet expect the request here with
        // its path kept, so this setting must replace scheme, host and port.
        System.setProperty(HttpUtils.SERVER_SETTING, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so the setting does not leak into other tests run in the same JVM.
        System.clearProperty(HttpUtils.SERVER_SETTING);
    }

    private HttpUtils request(String url) {
        // Each of the three callbacks leaves a distinct string in calls, so a test can tell which
        // one fired and with what.
        return new HttpUtils(url, RuntimeEnvironment.getApplication(), null) {
            @Override
            public void onError(Call call, Exception e, int id) {
                calls.add("error");
            }

            @Override
            public void onResponse(String response, int id) {
                calls.add("response " + response);
            }

            @Override
            public void onStatusError(int status) {
                calls.add("status " + status);
            }
        };
    }

    private void await() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 s in all; idling the main looper each round runs
        // callbacks that were posted to the main thread. If nothing arrives, the test fails on the
        // following calls.get(0).
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void settingSendsTheFormToThisServerAndKeepsTheLastValueOfAKey() throws Exception {
        answer = "{\"status\":1,\"msg\":\"ok\"}";
        HttpUtils h = request("http://203.0.113.10/index.php/home/user/login");
        h.addParam("mobile", "13800000000").addParams("pwd", "a");
        // pwd is set to "a" and then "b"; the expected body has only pwd=b, so a later value
        // replaces an earlier one.
        h.addParam("pwd", "b");
        h.clicent();
        await();
        assertEquals("response {\"status\":1,\"msg\":\"ok\"}", calls.get(0));
        assertEquals("POST /index.php/home/user/login application/x-www-form-urlencoded\nmobile=13800000000&pwd=b", seen.get(0));
    }

    @Test
    public void statusZeroGoesToOnStatusErrorAndOtherStatusesToOnResponse() throws Exception {
        answer = "{\"status\":0,\"msg\":\"账号或密码错误\"}";
        request("http://203.0.113.1/index.php/home/user/login").clicent();
        await();
        // remove empties calls, so the next await waits for the second request instead of
        // returning at once.
        assertEquals("status 0", calls.remove(0));
        answer = "{\"status\":2,\"msg\":[]}";
        request("http://203.0.113.1/index.php/home/user/verify_rem").clicent();
        await();
        assertEquals("response {\"status\":2,\"msg\":[]}", calls.remove(0));
    }

    @Test
    public void aFileMakesTheRequestMultipart() throws Exception {
        answer = "{\"status\":1}";
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), "JPEGDATA".getBytes(StandardCharsets.UTF_8));
        HttpUtils h = request("https://203.0.113.10/index.php/home/user/edithead");
        h.addParam("userid", "7");
        h.addFile("head_photo", photo.getName(), photo).addParams("token", "t");
        h.clicent();
        await();
        String got = seen.get(0);
        // got is passed as the message so that a failure shows the whole recorded request.
        assertTrue(got, got.startsWith("POST /index.php/home/user/edithead multipart/form-data"));
        assertTrue(got, got.contains("name=\"head_photo\"; filename=\"" + photo.getName() + "\""));
        assertTrue(got, got.contains("JPEGDATA"));
        assertTrue(got, got.contains("name=\"token\""));
    }

    @Test
    public void aServerThatCannotBeReachedGoesToOnError() throws Exception {
        // The server is stopped first, so the connection fails and onError is the only callback
        // expected.
        server.stop(0);
        request("http://203.0.113.10/index.php/home/service/banner").clicent();
        await();
        assertEquals("error", calls.get(0));
    }
}
