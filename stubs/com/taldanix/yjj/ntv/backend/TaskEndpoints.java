/*
 * Part of the backend stand-in (see BackendServer): the ORDERS store and the order-list endpoints.
 *
 * The store (shared by the home, order-detail and order-action endpoints; OrderDetailEndpoints and
 * OrderActionEndpoints read and change it from their own files):
 * every Order belongs to one master (the user name it was added for), has a status id (the app's
 * order.OrderState ids, the constants below) and the fields the task models carry. addOrder(...)
 * puts one in (tests do this), find(id) looks one up (find(id, master) only among a master's),
 * orders(master, type) lists a master's orders of one list type in the order added.
 *
 * Endpoints: the order lists by type and page (bill/ydj_service, operationno = the list type),
 * search by bill number (operationno=searchservice), accepting an order (setstatus03: to be
 * confirmed -> to be appointed), the upgrade package download (/apk/<name>, bytes put in by
 * putApk) and other files to download (at the path putFile names).
 */
package com.taldanix.yjj.ntv.backend;

import com.taldanix.yjj.ntv.backend.BackendServer.Handler;
import com.taldanix.yjj.ntv.backend.BackendServer.Reply;
import com.taldanix.yjj.ntv.backend.BackendServer.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskEndpoints {

    /** Status ids (fserstatus), as the app's OrderState reads them. */
    public static final String TOBE_CONFIRMED = "sersta02";
    public static final String TOBE_APPOINTED = "sersta03";
    public static final String REFUSE_APPLYED = "sersta04";
    public static final String SERVICE_ONGOING = "sersta05";
    public static final String SERVICE_DONE = "sersta09";
    public static final String TOBE_DEALED = "sersta10";
    public static final String TOBE_BACKWARD_VISIT = "sersta11";
    public static final String SERVICE_CLOSED = "sersta12";

    /** The list types the app asks for (TabTaskFragment's tabs) and the statuses each holds. */
    private static final Map<String, List<String>> LIST_TYPES = new LinkedHashMap<>();

    static {
        LIST_TYPES.put("tobeconfirm", Arrays.asList(TOBE_CONFIRMED));
        LIST_TYPES.put("tobeorder", Arrays.asList(TOBE_APPOINTED));
        LIST_TYPES.put("servicing", Arrays.asList(SERVICE_ONGOING));
        LIST_TYPES.put("done", Arrays.asList(SERVICE_DONE, TOBE_DEALED, TOBE_BACKWARD_VISIT));
        LIST_TYPES.put("cleared", Arrays.asList(SERVICE_CLOSED));
    }

    /** One service order. */
    public static class Order {
        public String id;
        public String billNo;
        /** User name of the master the order is assigned to. */
        public String master;
        public String status;
        /** Customer. */
        public String name;
        public String phone;
        public String address;
        public String serviceDate;
        public String attention;
        public String dealerId;
        public String dealerNumber;
        public String dealerName;
        public String serviceTypeId;
        public String serviceTypeName;
        public String teamId;
        public double expectAmount;
        public final List<Product> products = new ArrayList<>();
        /** Anything else an area keeps on the order (done report, refusal reason, ...). */
        public final Map<String, Object> extra = new LinkedHashMap<>();
    }

    /** One product line (fproductentry). */
    public static class Product {
        public String id;
        public String itemId;
        public String itemName;
        public String unitId;
        public String unitName;
        public int qty;
        public double price;
    }

    private final BackendServer server;
    private final List<Order> orders = new ArrayList<>();
    private final Map<String, byte[]> apks = new HashMap<>();
    private final AtomicInteger nextOrder = new AtomicInteger(1);

    public TaskEndpoints(BackendServer server) {
        this.server = server;
        routes();
    }

    /** Adds an order for the master with the given status, filled with sample customer data. */
    public synchronized Order addOrder(String master, String status) {
        int n = nextOrder.getAndIncrement();
        Order order = new Order();
        order.id = "order" + n;
        order.billNo = String.format(Locale.ROOT, "FW%08d", n);
        order.master = master;
        order.status = status;
        order.name = "客户" + n;
        order.phone = String.format(Locale.ROOT, "138%08d", n);
        order.address = "测试市测试区测试路" + n + "号";
        order.serviceDate = "2024-01-01 09:00";
        order.attention = "";
        order.dealerId = "dealer1";
        order.dealerNumber = "JXS001";
        order.dealerName = "测试经销商";
        order.serviceTypeId = "fwlx01";
        order.serviceTypeName = "安装";
        order.expectAmount = 100;
        orders.add(order);
        return order;
    }

    public synchronized Order find(String id) {
        for (Order order : orders) {
            if (order.id.equals(id)) {
                return order;
            }
        }
        return null;
    }

    /** The order with the id if it is the master's (user name); null if there is none. */
    public synchronized Order find(String id, String master) {
        Order order = find(id);
        return order != null && order.master.equals(master) ? order : null;
    }

    /** The master's orders of one list type (case ignored), in the order added. */
    public synchronized List<Order> orders(String master, String type) {
        List<String> statuses = LIST_TYPES.get(String.valueOf(type).toLowerCase(Locale.ROOT));
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.master.equals(master) && statuses != null && statuses.contains(order.status)) {
                list.add(order);
            }
        }
        return list;
    }

    /** Serves bytes as /apk/name. */
    public synchronized String putApk(String name, byte[] bytes) {
        apks.put(name, bytes);
        return server.url() + "apk/" + name;
    }

    /** Serves bytes at the path, e.g. "/gradle-2.10-all", the file DownloadService fetches. */
    public void putFile(String path, final byte[] bytes) {
        server.route(path, new Handler() {
            @Override
            public Reply handle(Request req) {
                return Reply.ok(bytes);
            }
        });
    }

    /** A field of the request body's simpleData. */
    public static String simpleData(Request req, String name) {
        Object simple = req.fields.get("simpledata");
        if (simple instanceof Map) {
            Object value = ((Map<?, ?>) simple).get(name);
            return value == null ? null : String.valueOf(value);
        }
        return null;
    }

    /** A list-row JSON object of the order, as TaskListRes.DataBean reads it. */
    public static Map<String, Object> row(Order order) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("fbillhead_id", order.id);
        row.put("fbillno", order.billNo);
        row.put("fdealerid", order.dealerId);
        row.put("fdealerid_fnumber", order.dealerNumber);
        row.put("fdealerid_fname", order.dealerName);
        row.put("fphone", order.phone);
        row.put("fname", order.name);
        row.put("faddress", order.address);
        row.put("fservicedate", order.serviceDate);
        row.put("fserstatus", order.status);
        row.put("fservicetype_fname", order.serviceTypeName);
        return row;
    }

    private Map<String, Object> page(List<Order> list, Request req) {
        int pageIndex = Math.max(1, req.intParam("pageIndex", 1));
        int pageSize = Math.max(1, req.intParam("pageSize", 10));
        List<Map<String, Object>> data = new ArrayList<>();
        for (Order order : BackendServer.page(list, pageIndex, pageSize)) {
            data.add(row(order));
        }
        Map<String, Object> srvData = new LinkedHashMap<>();
        srvData.put("data", data);
        return BackendServer.wrapper(srvData);
    }

    private void routes() {
        for (final String type : LIST_TYPES.keySet()) {
            server.route("/bill/ydj_service?operationno=" + type, new Handler() {
                @Override
                public Reply handle(Request req) {
                    if (req.session == null) {
                        return Reply.unauthorized();
                    }
                    return Reply.ok(page(orders(req.session.user.userName, type), req));
                }
            });
        }
        server.route("/bill/ydj_service?operationno=searchservice", new Handler() {
            @Override
            public Reply handle(Request req) {
                if (req.session == null) {
                    return Reply.unauthorized();
                }
                String billNo = String.valueOf(simpleData(req, "fbillno")).trim();
                List<Order> found = new ArrayList<>();
                synchronized (TaskEndpoints.this) {
                    for (Order order : orders) {
                        if (order.master.equals(req.session.user.userName) && !billNo.isEmpty()
                                && order.billNo.toUpperCase(Locale.ROOT).contains(billNo.toUpperCase(Locale.ROOT))) {
                            found.add(order);
                        }
                    }
                }
                return Reply.ok(page(found, req));
            }
        });
        server.route("/bill/ydj_service?operationno=setstatus03", new Handler() {
            @Override
            public Reply handle(Request req) {
                if (req.session == null) {
                    return Reply.unauthorized();
                }
                synchronized (TaskEndpoints.this) {
                    Order order = find(String.valueOf(simpleData(req, "id")), req.session.user.userName);
                    if (order == null) {
                        return Reply.ok(BackendServer.wrapper(false, "订单不存在", null));
                    }
                    if (!TOBE_CONFIRMED.equals(order.status)) {
                        return Reply.ok(BackendServer.wrapper(false, "订单状态已变更，不能接单", null));
                    }
                    order.status = TOBE_APPOINTED;
                    return Reply.ok(BackendServer.wrapper(true, "接单成功", null));
                }
            }
        });
        server.route("/apk/*", new Handler() {
            @Override
            public Reply handle(Request req) {
                byte[] bytes;
                synchronized (TaskEndpoints.this) {
                    bytes = apks.get(req.segment("/apk/", 0));
                }
                return bytes == null ? Reply.error(404, "NotFound", "安装包不存在") : Reply.ok(bytes);
            }
        });
    }
}
