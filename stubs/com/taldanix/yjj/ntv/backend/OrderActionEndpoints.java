/*
 * Part of the backend stand-in (see BackendServer): the order-action endpoints, over the ORDERS
 * store of TaskEndpoints.
 *
 * - Files: an image uploaded (servlet/UploadServlet, fileServer/FileInfo/AjaxUpload for
 *   feedback, or fileinfo/ajaxupload for certification; multipart, with the upload token) is
 *   stored and served back as /files/<fileId>;
 *   /fileinfo/<ids>/0 gives the address of each stored file of a comma-separated id list
 *   (ImgSignRes). putFile(...) stores one directly (tests, product images).
 * - Preset tags by name (getpresetdata): "完工标签" for a done report, "反馈标签" for a problem
 *   report; putTags(...) adds a kind.
 * - Done report (setstatus09: an ongoing order becomes done, keeping tags, description, photos
 *   and the time) and its detail (getfinishservicedetail).
 * - Refusal (setstatus04: an order to be confirmed goes to refuse-applied, keeping the reason).
 * - Feedback (ser_servicefeed): save (with its photos' file ids as the image group fprograph), the
 *   list of one order's feedback by handle status, detail and the signed-in master's count.
 * - Service changes (push2servicechange) of an order and their list (listservicechange).
 * Every endpoint but the file ones needs a signed-in master and acts only on that master's orders.
 */
package com.taldanix.yjj.ntv.backend;

import com.taldanix.yjj.ntv.backend.BackendServer.Handler;
import com.taldanix.yjj.ntv.backend.BackendServer.Reply;
import com.taldanix.yjj.ntv.backend.BackendServer.Request;
import com.taldanix.yjj.ntv.backend.TaskEndpoints.Order;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class OrderActionEndpoints {

    public static final String FB_SUBMITTED = "handle_sta001";
    public static final String FB_ACCEPTED = "handle_sta002";

    /** One feedback bill. */
    public static class Feedback {
        public String id;
        public String billNo;
        public String master;
        public String orderId;
        public String orderBillNo;
        public String dealerId;
        public String dealerNumber;
        public String dealerName;
        public String description;
        /** The image group: the photos' file ids, comma-separated. */
        public String images;
        public String status = FB_SUBMITTED;
    }

    private final BackendServer server;
    private final TaskEndpoints tasks;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<String>> presetTags = new LinkedHashMap<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    /** Service changes by order id, oldest first. */
    private final Map<String, List<Map<String, Object>>> serviceChanges = new HashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    public OrderActionEndpoints(BackendServer server) {
        this.server = server;
        this.tasks = server.tasks;
        putTags("完工标签", "安装完成", "调试正常", "现场已清理");
        putTags("反馈标签", "缺少配件", "客户不在家", "地址有误");
        fileRoutes();
        orderRoutes();
        feedbackRoutes();
    }

    /** Stores bytes as a file; returns its id. */
    public synchronized String putFile(byte[] bytes) {
        String id = "file" + nextId.getAndIncrement();
        files.put(id, bytes);
        return id;
    }

    public synchronized byte[] file(String id) {
        return files.get(id);
    }

    public synchronized void putTags(String name, String... tags) {
        presetTags.put(name, new ArrayList<>(Arrays.asList(tags)));
    }

    public synchronized List<Feedback> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    public synchronized List<Map<String, Object>> serviceChanges(String orderId) {
        List<Map<String, Object>> list = serviceChanges.get(orderId);
        return list == null ? new ArrayList<Map<String, Object>>() : new ArrayList<>(list);
    }

    private String fileUrl(String id) {
        return server.url() + "files/" + id;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date());
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Reply fail(String message) {
        return Reply.ok(BackendServer.wrapper(false, message, null));
    }

    /** The signed-in master's order named by the body's simpleData.id (or its id); null if none. */
    private Order ownOrder(Request req) {
        String id = TaskEndpoints.simpleData(req, "id");
        if (id == null) {
            id = req.param("id");
        }
        return tasks.find(String.valueOf(id), req.session.user.userName);
    }

    /** Wraps a handler that needs a signed-in master. */
    private Handler signedIn(final Handler handler) {
        return new Handler() {
            @Override
            public Reply handle(Request req) throws Exception {
                if (req.session == null) {
                    return Reply.unauthorized();
                }
                synchronized (tasks) {
                    synchronized (OrderActionEndpoints.this) {
                        return handler.handle(req);
                    }
                }
            }
        };
    }

    private void fileRoutes() {
        Handler upload = new Handler() {
            @Override
            public Reply handle(Request req) {
                byte[] bytes = filePart(req);
                if (bytes == null || bytes.length == 0) {
                    return Reply.error(400, "NoFile", "没有上传文件");
                }
                String id = putFile(bytes);
                Map<String, Object> ret = new LinkedHashMap<>();
                ret.put("fileId", id);
                ret.put("url", fileUrl(id));
                ret.put("fileSize", bytes.length);
                return Reply.ok(ret);
            }
        };
        server.uploadRoute("/servlet/UploadServlet", upload);
        server.uploadRoute("/fileServer/FileInfo/AjaxUpload", upload);
        // The certification photos (UploadApi.uploadAuthImg).
        server.uploadRoute("/fileinfo/ajaxupload", upload);
        server.route("/files/*", new Handler() {
            @Override
            public Reply handle(Request req) {
                byte[] bytes = file(req.segment("/files/", 0));
                return bytes == null ? Reply.error(404, "NotFound", "文件不存在") : Reply.ok(bytes);
            }
        });
        server.route("/fileinfo/*", new Handler() {
            @Override
            public Reply handle(Request req) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (String id : String.valueOf(req.segment("/fileinfo/", 0)).split(",")) {
                    if (file(id) != null) {
                        Map<String, Object> img = new LinkedHashMap<>();
                        img.put("id", id);
                        img.put("url", fileUrl(id));
                        list.add(img);
                    }
                }
                return Reply.ok(BackendServer.wrapper(list));
            }
        });
    }

    /** The content of the multipart part named "file"; null if there is none. */
    private static byte[] filePart(Request req) {
        String type = String.valueOf(req.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 maps each byte to one char, so indexes in the text are indexes in the bytes.
        String text = new String(req.bytes, StandardCharsets.ISO_8859_1);
        int start = text.indexOf(boundary);
        while (start >= 0) {
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + boundary, headersEnd);
            if (headersEnd < 0 || next < 0) {
                return null;
            }
            if (text.substring(start, headersEnd).contains("name=\"file\"")) {
                return Arrays.copyOfRange(req.bytes, headersEnd + 4, next);
            }
            start = next + 2;
        }
        return null;
    }

    private void orderRoutes() {
        server.route("/bill/ydj_service?operationno=getpresetdata", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                List<Map<String, Object>> list = new ArrayList<>();
                List<String> tags = presetTags.get(TaskEndpoints.simpleData(req, "name"));
                if (tags != null) {
                    for (int i = 0; i < tags.size(); i++) {
                        Map<String, Object> tag = new LinkedHashMap<>();
                        tag.put("id", "tag" + (i + 1));
                        tag.put("number", tags.get(i));
                        list.add(tag);
                    }
                }
                return Reply.ok(BackendServer.wrapper(list));
            }
        }));
        server.route("/bill/ydj_service?operationno=setstatus09", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req);
                if (order == null) {
                    return fail("订单不存在");
                }
                if (!TaskEndpoints.SERVICE_ONGOING.equals(order.status)) {
                    return fail("订单不在服务中，不能完工汇报");
                }
                String tags = TaskEndpoints.simpleData(req, "fdonetags");
                String images = TaskEndpoints.simpleData(req, "fdoneimage");
                if (empty(tags) || empty(images)) {
                    return fail("完工标签和完工照片不能为空");
                }
                order.extra.put("fdonetags", tags);
                order.extra.put("fdonedesc", TaskEndpoints.simpleData(req, "fdonedesc"));
                order.extra.put("fdoneimage", images);
                order.extra.put("fdonedate", now());
                order.status = TaskEndpoints.SERVICE_DONE;
                return Reply.ok(BackendServer.wrapper(true, "完工汇报成功", null));
            }
        }));
        server.route("/bill/ydj_service?operationno=getfinishservicedetail", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req);
                if (order == null || !order.extra.containsKey("fdonedate")) {
                    return fail("没有完工信息");
                }
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("fbillno", order.billNo);
                for (String key : new String[]{"fdonedate", "fdonetags", "fdonedesc", "fdoneimage"}) {
                    detail.put(key, order.extra.get(key));
                }
                return Reply.ok(BackendServer.wrapper(detail));
            }
        }));
        server.route("/bill/ydj_service?operationno=setstatus04", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req);
                if (order == null) {
                    return fail("订单不存在");
                }
                if (!TaskEndpoints.TOBE_CONFIRMED.equals(order.status)) {
                    return fail("订单状态已变更，不能拒单");
                }
                String reason = TaskEndpoints.simpleData(req, "freason");
                if (empty(reason)) {
                    return fail("拒单原因不能为空");
                }
                order.extra.put("freason", reason);
                order.status = TaskEndpoints.REFUSE_APPLYED;
                return Reply.ok(BackendServer.wrapper(true, "拒单申请已提交", null));
            }
        }));
        server.route("/bill/ydj_service?operationno=push2servicechange", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req);
                Object entries = req.fields.get("entries");
                if (order == null) {
                    return fail("订单不存在");
                }
                if (!(entries instanceof List) || ((List<?>) entries).isEmpty()) {
                    return fail("没有变更项目");
                }
                Map<String, Object> change = new LinkedHashMap<>();
                change.put("fdate", now());
                change.put("entries", entries);
                List<Map<String, Object>> list = serviceChanges.get(order.id);
                if (list == null) {
                    list = new ArrayList<>();
                    serviceChanges.put(order.id, list);
                }
                list.add(change);
                return Reply.ok(BackendServer.wrapper(true, "服务变更已提交", null));
            }
        }));
        server.route("/bill/ydj_service?operationno=listservicechange", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req);
                if (order == null) {
                    return fail("订单不存在");
                }
                Map<String, Object> srvData = new LinkedHashMap<>();
                srvData.put("data", serviceChanges(order.id));
                return Reply.ok(BackendServer.wrapper(srvData));
            }
        }));
    }

    private static String statusName(String status) {
        return FB_ACCEPTED.equals(status) ? "已受理" : "已提交";
    }

    private void feedbackRoutes() {
        server.route("/bill/ser_servicefeed?operationno=save", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = tasks.find(String.valueOf(TaskEndpoints.simpleData(req, "fsourceid")), req.session.user.userName);
                if (order == null) {
                    return fail("订单不存在");
                }
                String description = TaskEndpoints.simpleData(req, "fprodesript");
                if (empty(description)) {
                    return fail("描述不能为空");
                }
                Feedback feedback = new Feedback();
                int n = nextId.getAndIncrement();
                feedback.id = "feedback" + n;
                feedback.billNo = String.format(Locale.ROOT, "FK%06d", n);
                feedback.master = req.session.user.userName;
                feedback.orderId = order.id;
                feedback.orderBillNo = order.billNo;
                feedback.dealerId = TaskEndpoints.simpleData(req, "fdealerid");
                feedback.dealerNumber = TaskEndpoints.simpleData(req, "fdealernumber");
                feedback.dealerName = TaskEndpoints.simpleData(req, "fdealername");
                feedback.description = description;
                feedback.images = TaskEndpoints.simpleData(req, "fprograph");
                feedbacks.add(feedback);
                Map<String, Object> saved = new LinkedHashMap<>();
                saved.put("id", feedback.id);
                saved.put("fbillno", feedback.billNo);
                List<Object> srvData = new ArrayList<>();
                srvData.add(saved);
                return Reply.ok(BackendServer.wrapper(true, "提交成功", srvData));
            }
        }));
        server.route("/bill/ser_servicefeed?operationno=getdata", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                String orderBillNo = TaskEndpoints.simpleData(req, "fbillno");
                String type = TaskEndpoints.simpleData(req, "type");
                String page = TaskEndpoints.simpleData(req, "pageIndex");
                int pageIndex = page == null ? 1 : Math.max(1, (int) Double.parseDouble(page));
                List<Feedback> found = new ArrayList<>();
                for (Feedback feedback : feedbacks) {
                    if (feedback.master.equals(req.session.user.userName) && feedback.orderBillNo.equals(orderBillNo)
                            && feedback.status.equals(type)) {
                        found.add(feedback);
                    }
                }
                List<Map<String, Object>> data = new ArrayList<>();
                for (Feedback feedback : BackendServer.page(found, pageIndex, 10)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("fbillhead_id", feedback.id);
                    row.put("fbillno", feedback.billNo);
                    row.put("fprodesript", feedback.description);
                    data.add(row);
                }
                Map<String, Object> srvData = new LinkedHashMap<>();
                srvData.put("data", data);
                return Reply.ok(BackendServer.wrapper(srvData));
            }
        }));
        server.route("/list/ser_servicefeed?operationno=getdetail", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                String id = TaskEndpoints.simpleData(req, "id");
                for (Feedback feedback : feedbacks) {
                    if (feedback.id.equals(id) && feedback.master.equals(req.session.user.userName)) {
                        Map<String, Object> status = new LinkedHashMap<>();
                        status.put("id", feedback.status);
                        status.put("fname", statusName(feedback.status));
                        Map<String, Object> images = new LinkedHashMap<>();
                        images.put("id", feedback.images);
                        Map<String, Object> uidata = new LinkedHashMap<>();
                        uidata.put("id", feedback.id);
                        uidata.put("fbillno", feedback.billNo);
                        uidata.put("fsourceser", feedback.orderBillNo);
                        uidata.put("fhandlestatus", status);
                        uidata.put("fprodesript", feedback.description);
                        uidata.put("fprograph", images);
                        Map<String, Object> srvData = new LinkedHashMap<>();
                        srvData.put("uidata", uidata);
                        return Reply.ok(BackendServer.wrapper(srvData));
                    }
                }
                return fail("反馈不存在");
            }
        }));
        server.route("/bill/ser_servicefeed?operationno=getcount", signedIn(new Handler() {
            @Override
            public Reply handle(Request req) {
                int total = 0;
                int yes = 0;
                for (Feedback feedback : feedbacks) {
                    if (feedback.master.equals(req.session.user.userName)) {
                        total++;
                        if (FB_ACCEPTED.equals(feedback.status)) {
                            yes++;
                        }
                    }
                }
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("total", total);
                count.put("yes", yes);
                count.put("no", total - yes);
                return Reply.ok(count);
            }
        }));
    }
}
