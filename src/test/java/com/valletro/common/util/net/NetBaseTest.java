package com.valletro.common.util.net;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renmelin.kxx.single.Launch;
import com.sun.net.httpserver.*;
import com.valletro.common.model.*;
import com.valletro.common.util.LocalDataManager;

import java.io.*;
import java.net.*;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.*;

import javax.crypto.Cipher;
import javax.crypto.spec.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetBaseTest {

    private Application app;
    private HttpServer server;
    private String url;
    private volatile String reply = "";
    private final BlockingQueue<Object[]> requests = new LinkedBlockingQueue<Object[]>();
    private final List<Message> messages = new ArrayList<Message>();
    private Handler handler;

    static class Net extends NetBase {
        boolean dealt;
        BaseBean returned;

        Net(Handler handler) {
            super(handler);
        }

        public void dealResult(BaseBean result) {
            super.dealResult(result);
            dealt = true;
        }

        public void returnBean(BaseBean bean) {
            returned = bean;
        }
    }

    @Before
    public void setUp() throws IOException {
        app = Launch.app();
        EnUserInfo u = new EnUserInfo();
        u.id = "42";
        u.authToken = "tok";
        LocalDataManager.instance.saveLocalEnUserInfo(u);
        handler = new Handler(Looper.getMainLooper(), m -> messages.add(Message.obtain(m)));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream in = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = ex.getRequestBody().read(b)) > 0; ) {
                in.write(b, 0, n);
            }
            requests.add(new Object[]{ex.getRequestHeaders(), in.toString("UTF-8")});
            byte[] out = reply.getBytes("UTF-8");
            ex.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private Message await(Net net) throws InterruptedException {
        messages.clear();
        for (int i = 0; i < 500 && messages.isEmpty() && !net.dealt; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return messages.isEmpty() ? null : messages.get(0);
    }

    private static JSONObject decrypt(String body) throws Exception {
        Cipher c = Cipher.getInstance("DES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("CHANGEME".getBytes(), "DES"),
                new IvParameterSpec(new byte[]{1, 2, 3, 4, 5, 6, 7, 8}));
        return JSON.parseObject(new String(c.doFinal(Base64.getDecoder().decode(body)), "UTF-8"));
    }

    private static String field(String body, String name) {
        int i = body.indexOf("name=\"" + name + "\"");
        if (i < 0) {
            return null;
        }
        int s = body.indexOf("\r\n\r\n", i) + 4;
        return body.substring(s, body.indexOf("\r\n--", s));
    }

    private static HashMap<String, Object> map(String key, Object value) {
        return new HashMap<String, Object>(Collections.singletonMap(key, value));
    }

    private File file(String name, String text) throws IOException {
        File f = new File(app.getFilesDir(), name);
        Files.write(f.toPath(), text.getBytes());
        return f;
    }

    @Test
    public void postSendsEncryptedJsonAndDeliversBean() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "dev1");
        reply = "{\"resultCode\":200,\"result\":{\"id\":\"7\",\"uname\":\"小明\"}}";
        Net net = new Net(handler);
        net.post(map("bookId", "11699"), url, EnUserResponse.class);
        Message m = await(net);
        assertEquals(200, m.what);
        assertEquals("小明", ((EnUserResponse) m.obj).enUser.uname);
        Object[] r = requests.poll(5, TimeUnit.SECONDS);
        Headers h = (Headers) r[0];
        assertEquals("22", h.getFirst("ij-request-appversion"));
        assertEquals("tok", h.getFirst("x-auth-token"));
        assertEquals("dev1", h.getFirst("ij-request-imei"));
        JSONObject body = decrypt((String) r[1]);
        assertEquals("11699", body.get("bookId"));
        assertEquals(KxxApiUtil.TOKEN, body.get("token"));
        assertEquals("42", body.get("userAccount"));

        net = new Net(handler);
        net.postSetReturnWhat(map("a", "b"), url, EnUserResponse.class, 7);
        assertEquals(7, await(net).what);

        net = new Net(handler);
        net.postDealBean(map("a", "b"), url, EnUserResponse.class, true);
        assertNull(await(net));
        assertEquals("7", ((EnUserResponse) net.returned).enUser.id);
    }

    @Test
    public void postResultCodesAndFailures() throws Exception {
        String[] replies = {"{\"resultCode\":500,\"resultMessage\":\"无权限\"}", "{\"resultCode\":500}", ""};
        String[] texts = {"无权限", "出错了！", "服务器异常"};
        int[] whats = {119, 119, 120};
        for (int i = 0; i < replies.length; i++) {
            reply = replies[i];
            Net net = new Net(handler);
            net.post(map("a", "b"), url, BaseBean.class);
            Message m = await(net);
            assertEquals(whats[i], m.what);
            assertEquals(texts[i], m.obj);
        }
        reply = "{\"resultCode\":1000,\"resultMessage\":\"x\"}";
        Net net = new Net(handler);
        net.post(map("a", "b"), url, BaseBean.class);
        assertNull(await(net));
        assertTrue(net.dealt);

        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        net = new Net(handler);
        net.post(map("a", "b"), "http://127.0.0.1:" + closed.getLocalPort() + "/api", BaseBean.class);
        Message m = await(net);
        assertEquals(121, m.what);
        assertEquals("网络访问异常", m.obj);
    }

    @Test
    public void postGetStringSendsFormAndNewSendsEncryptedJson() throws Exception {
        reply = "{\"resultCode\":200}";
        HashMap<String, Object> p = map("userId", "u9");
        p.put("grade", 3);
        Net net = new Net(handler);
        net.postGetString(p, url, 5);
        Message m = await(net);
        assertEquals(5, m.what);
        assertEquals(reply, m.obj);
        String body = (String) requests.poll(5, TimeUnit.SECONDS)[1];
        assertEquals(KxxApiUtil.TOKEN, field(body, "token"));
        assertEquals("u9", field(body, "userId"));
        assertEquals("3", field(body, "grade"));
        assertEquals("160715", field(body, "appversion"));

        net = new Net(handler);
        net.postGetStringNew(map("page", 2), url, 6);
        m = await(net);
        assertEquals(6, m.what);
        assertEquals(reply, m.obj);
        JSONObject json = decrypt((String) requests.poll(5, TimeUnit.SECONDS)[1]);
        assertEquals(2, json.get("page"));
        assertEquals(KxxApiUtil.TOKEN, json.get("token"));
        assertEquals("42", json.get("userAccount"));
    }

    @Test
    public void postFileAndImageFiles() throws Exception {
        reply = "{\"resultCode\":200}";
        File portrait = file("p.jpg", "JPEGDATA");
        Net net = new Net(handler);
        net.postFile(map("a", "b"), url, BaseBean.class, portrait.getPath(), 8);
        Message m = await(net);
        assertEquals(8, m.what);
        assertEquals(200, ((BaseBean) m.obj).resultCode);
        String body = (String) requests.poll(5, TimeUnit.SECONDS)[1];
        assertEquals("JPEGDATA", field(body, "portrait"));
        assertTrue(body.contains("filename=\"" + portrait.getPath() + "\"\r\nContent-Type: image/jpeg"));
        assertEquals("42", field(body, "userAccount"));

        net = new Net(handler);
        net.postFile(map("a", "b"), url, BaseBean.class, portrait.getPath() + ".none", 8);
        m = await(net);
        assertEquals(119, m.what);
        assertEquals("出错了！", m.obj);

        net = new Net(handler);
        net.postImageFiles(map("text", "好"), url, BaseBean.class,
                new String[]{file("1.jpg", "ONE").getPath(), null, file("2.jpg", "TWO").getPath()}, 9);
        assertEquals(9, await(net).what);
        body = (String) requests.poll(5, TimeUnit.SECONDS)[1];
        assertEquals("ONE", field(body, "pic1"));
        assertEquals("TWO", field(body, "pic2"));
        assertNull(field(body, "pic3"));
        JSONObject msg = decrypt(field(body, "msg"));
        assertEquals("好", msg.get("text"));
        assertEquals("42", msg.get("userAccount"));
        assertTrue(requests.isEmpty());
    }

    @Test
    public void moreUrl() {
        assertTrue(KxxApiUtil.getMoreUrl().matches("http://.*\\?dt=\\d{13}"));
    }
}
