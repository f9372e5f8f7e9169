/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) on 127.0.0.1 that keeps real state in memory and answers the
 * endpoints the app's Retrofit interfaces call, with the JSON shapes the app's models read.
 * Endpoints sit in a path -> handler map; each area of the app adds its own with route(...).
 * Tests start it on a free port (BackendServer.start()), point the app's server setting at url()
 * and stop() it afterwards.
 */
package com.taldanix.yjj.ntv.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class BackendServer {

    /** Answers one request. */
    public interface Handler {
        Reply handle(Request req) throws Exception;
    }

    /** One request: path, query, form or JSON fields, headers and the session its cookie or token names. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final Map<String, Object> fields = new HashMap<>();
        public final Map<String, String> cookies = new HashMap<>();
        public final String body;
        /** The body as it came, for a file part that is not text. */
        public final byte[] bytes;
        public final HttpExchange exchange;
        public Session session;

        Request(HttpExchange exchange, byte[] bytes) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            // The request target as sent (a doubled slash would make URI read "//views/..." as a host), its
            // doubled slashes (a base URL ending in "/" joined to a path starting with one) made single.
            this.path = exchange.getRequestURI().toString().replaceFirst("[?#].*", "").replaceAll("/{2,}", "/");
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** A query or body field, its name matched without regard to case or surrounding blanks. */
        public String param(String name) {
            String key = name.trim().toLowerCase(Locale.ROOT);
            if (query.containsKey(key)) {
                return query.get(key);
            }
            Object value = fields.get(key);
            if (value instanceof Double && ((Double) value) == Math.rint((Double) value)) {
                return String.valueOf(((Double) value).longValue());
            }
            return value == null ? null : String.valueOf(value);
        }

        /** A whole-number param; fallback if it is missing or not a number. */
        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The path segment after the given prefix, e.g. segment("/authuser/userexist/", 1). */
        public String segment(String prefix, int index) {
            String[] parts = path.substring(prefix.length()).split("/");
            return index < parts.length ? decode(parts[index]) : null;
        }
    }

    /** What goes back: status, a body written as JSON, and cookies to set. */
    public static class Reply {
        public final int status;
        public final Object body;
        /** For a byte[] body: its content type. */
        public String contentType = "application/octet-stream";
        public final List<String> cookies = new ArrayList<>();

        public Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        public static Reply ok(Object body) {
            return new Reply(200, body);
        }

        /** A refused request as the server reports it: responseStatus with a code and message. */
        public static Reply error(int status, String errorCode, String message) {
            Map<String, Object> responseStatus = new LinkedHashMap<>();
            responseStatus.put("errorCode", errorCode);
            responseStatus.put("message", message);
            responseStatus.put("errors", new ArrayList<>());
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("responseStatus", responseStatus);
            return new Reply(status, body);
        }

        /** The refusal of a request that needs a signed-in user and names no open session. */
        public static Reply unauthorized() {
            return error(401, "Unauthorized", "未登录");
        }
    }

    public static class User {
        public String id;
        public String userName;
        public String password;
        public String phone;
        public String companyId;
        public String displayName;
    }

    public static class Session {
        public String id;
        public String permanentId;
        public String token;
        public User user;
    }

    /** The user agreement page (ProtocolActivity). */
    private static final String AGREEMENT = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>服务协议</title></head>"
            + "<body><h1>服务协议</h1><p>使用本应用接单、预约和完工报告，即表示您同意遵守服务规范，如实填写服务信息，"
            + "并妥善保管账号和密码。</p></body></html>";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(10001);
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Companies by id, in the order added. */
    private final Map<String, String> companies = new LinkedHashMap<>();
    /**
     * Users, SMS codes and sessions live only in these maps of this one instance, so each
     * BackendServer.start() begins with no users and none of it outlasts stop(), unlike the
     * accounts a real server keeps.
     */
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Ids and tokens of sessions ended because their user signed in elsewhere. */
    private final Set<String> signedInElsewhere = ConcurrentHashMap.newKeySet();
    /** Account endpoints that need no session, so a session signed in elsewhere does not stop them. */
    private final Set<Handler> openHandlers = ConcurrentHashMap.newKeySet();
    private HttpServer server;
    public final WalletEndpoints wallet = new WalletEndpoints(this);
    public final MessageEndpoints messages = new MessageEndpoints(this);
    public final TaskEndpoints tasks = new TaskEndpoints(this);
    public final TeamEndpoints team = new TeamEndpoints(this);
    public final OrderActionEndpoints orderActions = new OrderActionEndpoints(this);
    public final OrderDetailEndpoints orderDetail = new OrderDetailEndpoints(this);

    public BackendServer() {
        // In this stub the company list holds only these two fixed entries, plus any a test adds
        // through addCompany, in place of the real server's companies, so registering with any
        // other Company id gets the NotFound error.
        addCompany("100001", "测试服务公司");
        addCompany("100002", "测试安装公司");
        accountRoutes();
    }

    /** Starts a server on 127.0.0.1 with a free port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        backend.server.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.dispatch(exchange);
            }
        });
        backend.server.start();
        return backend;
    }

    /** Base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Adds an endpoint. key is a path ("/auth/logout"), a path with its operation
     * ("/bill/ydj_service?operationno=getservicedetail") or a path prefix ending in "/*".
     */
    public void route(String key, Handler handler) {
        routes.put(key.toLowerCase(Locale.ROOT), handler);
    }

    public synchronized void addCompany(String id, String name) {
        companies.put(id, name);
    }

    /** The code last sent by SMS to this phone, as the phone's owner would read it; null if none. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public User user(String userName) {
        return users.get(userName);
    }

    /** Every registered user. */
    public java.util.Collection<User> users() {
        return users.values();
    }

    /** Whether the user has a session open (logged in and not logged out). */
    public boolean isSignedIn(String userName) {
        for (Session session : sessions.values()) {
            if (session.user.userName.equals(userName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * As if the user signed in on another device: their open sessions end, and later requests that
     * name one of them get 401 with errorCode SignedInElsewhere (the account endpoints still answer).
     */
    public void signInElsewhere(String userName) {
        for (Session session : new ArrayList<>(sessions.values())) {
            if (session.user.userName.equals(userName)) {
                sessions.remove(session.id);
                signedInElsewhere.add(session.id);
                signedInElsewhere.add(session.token);
            }
        }
    }

    /** Adds an upload endpoint: as on the file server, it needs an open session's upload token in the authCode header. */
    public void uploadRoute(String key, final Handler handler) {
        route(key, new Handler() {
            @Override
            public Reply handle(Request req) throws Exception {
                if (sessionWithToken(req.header("authCode")) != null) {
                    return handler.handle(req);
                }
                return Reply.error(401, "Unauthorized", "上传授权无效");
            }
        });
    }

    /** A successful ResponseWrapper around srvData. */
    public static Map<String, Object> wrapper(Object srvData) {
        return wrapper(true, null, srvData);
    }

    public static Map<String, Object> wrapper(boolean success, String message, Object srvData) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("isSuccess", success);
        result.put("isShowMessage", message != null);
        result.put("simpleMessage", message);
        result.put("srvData", srvData);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("operationResult", result);
        return body;
    }

    /** Page pageIndex (from 1) of pageSize items of the list: a copy of that part, empty past its end. */
    public static <T> List<T> page(List<T> list, int pageIndex, int pageSize) {
        int from = Math.min(Math.max(pageIndex - 1, 0) * pageSize, list.size());
        return new ArrayList<>(list.subList(from, Math.min(from + pageSize, list.size())));
    }

    private void openRoute(String key, Handler handler) {
        route(key, handler);
        openHandlers.add(handler);
    }

    private void accountRoutes() {
        openRoute("/sms/code", new Handler() {
            @Override
            public Reply handle(Request req) {
                String phone = req.param("mobilePhone");
                if (phone == null || phone.isEmpty()) {
                    return Reply.ok(wrapper(false, "手机号码不能为空", null));
                }
                // In this stub no text message goes out: the six-digit code (nextInt giving 4217
                // becomes "004217" through %06d) is only kept in smsCodes, replacing any earlier
                // code for that phone, and a test reads it with smsCode() where the real endpoint
                // sends it to the phone.
                smsCodes.put(phone, String.format(Locale.ROOT, "%06d", random.nextInt(1000000)));
                return Reply.ok(wrapper(true, "验证码已发送", new ArrayList<>()));
            }
        });
        openRoute("/sms/code/validate", new Handler() {
            @Override
            public Reply handle(Request req) {
                boolean valid = codeMatches(req.param("mobilePhone"), req.param("authCode"));
                return Reply.ok(wrapper(valid, valid ? null : "验证码错误", null));
            }
        });
        openRoute("/reguser", new Handler() {
            @Override
            public Reply handle(Request req) {
                String userName = req.param("UserName");
                String phone = req.param("PhoneNumber");
                String companyId = req.param("Company");
                if (!codeMatches(phone, req.param("ActiveCode"))) {
                    return Reply.error(400, "InvalidCode", "验证码错误");
                }
                if (userName == null || userName.isEmpty() || users.containsKey(userName)) {
                    return Reply.error(400, "AlreadyExists", "用户已存在");
                }
                if (companyId != null && !companyId.isEmpty() && !companies.containsKey(companyId)) {
                    return Reply.error(400, "NotFound", "公司不存在");
                }
                String password = req.param("Password");
                if (password == null || password.isEmpty()) {
                    return Reply.error(400, "NotEmpty", "密码不能为空");
                }
                User user = new User();
                user.id = String.valueOf(nextUserId.getAndIncrement());
                user.userName = userName;
                user.phone = phone;
                user.password = password;
                user.companyId = companyId;
                user.displayName = userName;
                users.put(userName, user);
                smsCodes.remove(phone);
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("userId", user.id);
                body.put("userName", user.userName);
                return Reply.ok(body);
            }
        });
        openRoute("/auth/credentials", new Handler() {
            @Override
            public Reply handle(Request req) {
                User user = users.get(String.valueOf(req.param("userName")));
                // With authCode it is an SMS login: the code last sent to the user's phone stands in for the password.
                String authCode = req.param("authCode");
                if (authCode != null) {
                    if (user == null || !codeMatches(user.phone, authCode)) {
                        return Reply.error(401, "Unauthorized", "验证码错误");
                    }
                    smsCodes.remove(user.phone);
                } else if (user == null || !user.password.equals(req.param("password"))) {
                    return Reply.error(401, "Unauthorized", "Invalid UserName or Password");
                }
                // A new session here leaves the user's other open sessions running, unlike a
                // sign-in from another device on the real server; only signInElsewhere ends them,
                // so a test that wants the SignedInElsewhere 401 has to call that method itself.
                Session session = new Session();
                session.id = newId();
                session.permanentId = newId();
                session.token = newId();
                session.user = user;
                sessions.put(session.id, session);
                Reply reply = Reply.ok(authenticateResponse(session));
                reply.cookies.add("ss-id=" + session.id + "; path=/; HttpOnly");
                reply.cookies.add("ss-pid=" + session.permanentId + "; path=/; HttpOnly");
                reply.cookies.add("X-UAId=" + user.id + "; path=/; HttpOnly");
                return reply;
            }
        });
        openRoute("/auth/logout", new Handler() {
            @Override
            public Reply handle(Request req) {
                if (req.session != null) {
                    sessions.remove(req.session.id);
                }
                return Reply.ok(new LinkedHashMap<>());
            }
        });
        openRoute("/authuser/update", new Handler() {
            @Override
            public Reply handle(Request req) {
                String confirm = req.param("ConfirmPassword");
                if (confirm != null && !confirm.equals(req.param("password"))) {
                    return Reply.ok(wrapper(false, "两次输入的密码不一致", null));
                }
                return Reply.ok(changePassword(req.param("mobilePhone"), req.param("activeCode"), req.param("password")));
            }
        });
        openRoute("/authuser/resetpwd", new Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(changePassword(req.param("userName"), req.param("activeCode"), req.param("Pwd")));
            }
        });
        openRoute("/authuser/userexist/*", new Handler() {
            @Override
            public Reply handle(Request req) {
                User user = users.get(String.valueOf(req.segment("/authuser/userexist/", 0)));
                String companyId = req.segment("/authuser/userexist/", 1);
                return Reply.ok(user != null && (companyId == null || companyId.equals(user.companyId)));
            }
        });
        openRoute("/views/ydj/mobile/isp/app/agreement.html", new Handler() {
            @Override
            public Reply handle(Request req) {
                Reply reply = Reply.ok(AGREEMENT.getBytes(StandardCharsets.UTF_8));
                reply.contentType = "text/html; charset=utf-8";
                return reply;
            }
        });
        openRoute("/company/list.json", new Handler() {
            @Override
            public Reply handle(Request req) {
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (BackendServer.this) {
                    for (Map.Entry<String, String> company : companies.entrySet()) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", company.getKey());
                        item.put("name", company.getValue());
                        list.add(item);
                    }
                }
                Map<String, Object> srvData = new LinkedHashMap<>();
                srvData.put("companys", list);
                return Reply.ok(wrapper(srvData));
            }
        });
        route("/dynamic/sys_mainfw?operationno=modifypwd", new Handler() {
            @Override
            public Reply handle(Request req) {
                if (req.session == null) {
                    return Reply.unauthorized();
                }
                String newPwd = TaskEndpoints.simpleData(req, "newPwd");
                if (!req.session.user.password.equals(TaskEndpoints.simpleData(req, "oldPwd"))) {
                    return Reply.ok(wrapper(false, "原密码错误", null));
                }
                if (newPwd == null || newPwd.isEmpty() || !newPwd.equals(TaskEndpoints.simpleData(req, "confirmPwd"))) {
                    return Reply.ok(wrapper(false, "两次输入的密码不一致", null));
                }
                req.session.user.password = newPwd;
                return Reply.ok(wrapper(true, "密码修改成功", null));
            }
        });
        route("/dynamic/sys_mainfw?operationno=getsysinfo", new Handler() {
            @Override
            public Reply handle(Request req) {
                if (req.session == null) {
                    return Reply.unauthorized();
                }
                User user = req.session.user;
                Map<String, Object> company = companyJson(user.companyId, "id", "name");
                Map<String, Object> fileServer = new LinkedHashMap<>();
                // The file server info points back at this same server, with the session token as
                // authCode, so the app's file server calls come here, where uploadRoute checks
                // that token, rather than going to a separate file server.
                fileServer.put("fsApiUrl", url());
                fileServer.put("authCode", req.session.token);
                fileServer.put("sysCode", user.companyId);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("userName", user.userName);
                info.put("displayName", user.displayName);
                info.put("companyTitle", company.get("name"));
                info.put("lastActiveCompany", company);
                List<Object> companys = new ArrayList<>();
                companys.add(company);
                info.put("companys", companys);
                info.put("fileServerInfo", fileServer);
                return Reply.ok(wrapper(info));
            }
        });
    }

    private boolean codeMatches(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    private Map<String, Object> changePassword(String userName, String code, String password) {
        User user = userName == null ? null : users.get(userName);
        if (user == null) {
            return wrapper(false, "用户不存在", null);
        }
        if (!codeMatches(user.phone, code)) {
            return wrapper(false, "验证码错误", null);
        }
        if (password == null || password.isEmpty()) {
            return wrapper(false, "密码不能为空", null);
        }
        user.password = password;
        smsCodes.remove(user.phone);
        return wrapper(true, "密码修改成功", null);
    }

    private Map<String, Object> authenticateResponse(Session session) {
        User user = session.user;
        Map<String, Object> current = companyJson(user.companyId, "companyId", "companyName");
        List<Object> associates = new ArrayList<>();
        associates.add(current);
        Map<String, Object> wrapper = new LinkedHashMap<>();
        wrapper.put("key", user.companyId);
        wrapper.put("value", associates);
        List<Object> wrappers = new ArrayList<>();
        wrappers.add(wrapper);
        // meta values travel as JSON text, as the app's LoginRetMeta parses them.
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("companys", gson.toJson(wrappers));
        meta.put("company", gson.toJson(current));
        meta.put("usertoken", session.token);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("userId", user.id);
        body.put("userName", user.userName);
        body.put("displayName", user.displayName);
        body.put("sessionId", session.id);
        body.put("bearerToken", session.token);
        body.put("meta", meta);
        return body;
    }

    private synchronized Map<String, Object> companyJson(String id, String idKey, String nameKey) {
        Map<String, Object> company = new LinkedHashMap<>();
        company.put(idKey, id);
        company.put(nameKey, companies.get(id));
        return company;
    }

    private String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private Handler find(Request req) {
        String path = req.path.toLowerCase(Locale.ROOT);
        String operation = req.query.get("operationno");
        if (operation != null && routes.containsKey(path + "?operationno=" + operation.toLowerCase(Locale.ROOT))) {
            return routes.get(path + "?operationno=" + operation.toLowerCase(Locale.ROOT));
        }
        if (routes.containsKey(path)) {
            return routes.get(path);
        }
        Handler best = null;
        int bestLength = -1;
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String key = route.getKey();
            if (key.endsWith("/*") && path.startsWith(key.substring(0, key.length() - 1)) && key.length() > bestLength) {
                best = route.getValue();
                bestLength = key.length();
            }
        }
        return best;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request req = new Request(exchange, readBody(exchange.getRequestBody()));
            parseQuery(exchange.getRequestURI().getRawQuery(), req.query);
            parseBody(req);
            parseCookies(req.header("Cookie"), req.cookies);
            req.session = session(req);
            Handler handler = find(req);
            if (req.session == null && namesSessionSignedInElsewhere(req) && !openHandlers.contains(handler)) {
                handler = SIGNED_IN_ELSEWHERE;
            }
            reply = handler == null ? Reply.error(404, "NotFound", "No endpoint " + req.method + " " + req.path)
                    : handler.handle(req);
        } catch (Exception e) {
            reply = Reply.error(500, e.getClass().getSimpleName(), String.valueOf(e.getMessage()));
        }
        // A byte[] body (a file) goes out as it is; anything else as JSON.
        boolean raw = reply.body instanceof byte[];
        byte[] bytes = raw ? (byte[]) reply.body : gson.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", raw ? reply.contentType : "application/json; charset=utf-8");
        for (String cookie : reply.cookies) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static final Handler SIGNED_IN_ELSEWHERE = new Handler() {
        @Override
        public Reply handle(Request req) {
            return Reply.error(401, "SignedInElsewhere", "您的账号已在其他设备登录");
        }
    };

    private boolean namesSessionSignedInElsewhere(Request req) {
        return signedInElsewhere.contains(String.valueOf(req.cookies.get("ss-id")))
                || signedInElsewhere.contains(String.valueOf(req.header("X-TokenId")));
    }

    /** The session named by the ss-id cookie, or else by the X-TokenId header. */
    private Session session(Request req) {
        String id = req.cookies.get("ss-id");
        if (id != null && sessions.containsKey(id)) {
            return sessions.get(id);
        }
        return sessionWithToken(req.header("X-TokenId"));
    }

    /** The open session whose token this is; null if none (or no token). */
    private Session sessionWithToken(String token) {
        for (Session session : sessions.values()) {
            if (session.token.equals(token)) {
                return session;
            }
        }
        return null;
    }

    private void parseBody(Request req) {
        if (req.body.isEmpty()) {
            return;
        }
        String type = String.valueOf(req.header("Content-Type"));
        if (type.contains("json")) {
            JsonElement json = new JsonParser().parse(req.body);
            if (json.isJsonObject()) {
                Map<String, Object> map = gson.fromJson(json, new TypeToken<Map<String, Object>>() {
                }.getType());
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    req.fields.put(entry.getKey().trim().toLowerCase(Locale.ROOT), entry.getValue());
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            Map<String, String> form = new HashMap<>();
            parseQuery(req.body, form);
            req.fields.putAll(form);
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(key.trim().toLowerCase(Locale.ROOT), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static void parseCookies(String header, Map<String, String> into) {
        if (header == null) {
            return;
        }
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                into.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
