/*
 * Part of the backend stand-in (see BackendServer): the order-detail and appointment endpoints,
 * over the ORDERS store of TaskEndpoints.
 *
 * - Detail (getservicedetail): the order as TaskDetailRes reads it; its product images are files
 *   stored with OrderActionEndpoints (putProductImages), its service items may be changed while it
 *   is being serviced.
 * - Progress (serviceprogress): the steps the order has gone through, from its status and what was
 *   recorded on it (appointments, done report, refusal).
 * - WeChat code (getWeChatCode): the address a customer scans to comment on a finished order.
 * - Comment (evaluateservice): what the customer said (putComment; the customer's side is not part
 *   of this app), or an empty comment with the order's amount.
 * - Appointment (bill/ydj_service with the operation in the body): setstatus05 records a made
 *   appointment and moves an order to be appointed to servicing; save records a failed one (its
 *   reason must not be empty). Records (servicebespeak), one page (from 0) at a
 *   time. The reasons offered for a failed appointment are OrderActionEndpoints' preset tags
 *   "预约失败标签".
 * Every endpoint needs a signed-in master and acts only on that master's orders.
 */
package com.taldanix.yjj.ntv.backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldanix.yjj.ntv.backend.BackendServer.Handler;
import com.taldanix.yjj.ntv.backend.BackendServer.Reply;
import com.taldanix.yjj.ntv.backend.BackendServer.Request;
import com.taldanix.yjj.ntv.backend.TaskEndpoints.Order;
import com.taldanix.yjj.ntv.backend.TaskEndpoints.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderDetailEndpoints {

    /** Status names, as the app shows them. */
    private static final Map<String, String> STATE_NAMES = new LinkedHashMap<>();
    /** The statuses of an order that is not refused, in the order it goes through them. */
    private static final List<String> FLOW = Arrays.asList(TaskEndpoints.TOBE_CONFIRMED,
            TaskEndpoints.TOBE_APPOINTED, TaskEndpoints.SERVICE_ONGOING, TaskEndpoints.SERVICE_DONE,
            TaskEndpoints.TOBE_DEALED, TaskEndpoints.TOBE_BACKWARD_VISIT, TaskEndpoints.SERVICE_CLOSED);

    static {
        STATE_NAMES.put(TaskEndpoints.TOBE_CONFIRMED, "待确认");
        STATE_NAMES.put(TaskEndpoints.TOBE_APPOINTED, "待预约");
        STATE_NAMES.put(TaskEndpoints.REFUSE_APPLYED, "拒单申请中");
        STATE_NAMES.put(TaskEndpoints.SERVICE_ONGOING, "服务中");
        STATE_NAMES.put(TaskEndpoints.SERVICE_DONE, "已完工");
        STATE_NAMES.put(TaskEndpoints.TOBE_DEALED, "待结算");
        STATE_NAMES.put(TaskEndpoints.TOBE_BACKWARD_VISIT, "待回访");
        STATE_NAMES.put(TaskEndpoints.SERVICE_CLOSED, "已关闭");
    }

    public static final String FAILED_TAGS = "预约失败标签";

    private final BackendServer server;
    private final TaskEndpoints tasks;
    private final Gson gson = new Gson();

    public OrderDetailEndpoints(BackendServer server) {
        this.server = server;
        this.tasks = server.tasks;
        server.orderActions.putTags(FAILED_TAGS, "业主电话无人接听", "业主时间冲突", "业主要求改期");
        routes();
    }

    /** Stores the images as files and makes them the order's product images. */
    public void putProductImages(String orderId, byte[]... images) {
        StringBuilder ids = new StringBuilder();
        for (byte[] image : images) {
            ids.append(ids.length() == 0 ? "" : ",").append(server.orderActions.putFile(image));
        }
        synchronized (tasks) {
            tasks.find(orderId).extra.put("fproimage", ids.toString());
        }
    }

    /** The customer's comment on the order: stars (1 to 5), tags joined by commas, text, amount paid. */
    public void putComment(String orderId, int stars, String tags, String text, String amount) {
        Map<String, Object> comment = new LinkedHashMap<>();
        comment.put("fqualstar", "qualstar" + stars);
        comment.put("fqual_txt", tags);
        comment.put("fevaludesc", text);
        comment.put("frealamount", amount);
        synchronized (tasks) {
            tasks.find(orderId).extra.put("evaluation", comment);
        }
    }

    private static Reply fail(String message) {
        return Reply.ok(BackendServer.wrapper(false, message, null));
    }

    private static boolean empty(Object s) {
        return s == null || String.valueOf(s).trim().isEmpty();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private static Map<String, Object> ref(String id, String number, String name) {
        Map<String, Object> ref = new LinkedHashMap<>();
        ref.put("id", id);
        ref.put("fnumber", number);
        ref.put("fname", name);
        return ref;
    }

    /** The signed-in master's order named by simpleData.id; null if there is none. */
    private Order ownOrder(Request req, String id) {
        return tasks.find(String.valueOf(id), req.session.user.userName);
    }

    /** Runs the handler for a signed-in master, holding the orders store. */
    private void route(String key, final Handler handler) {
        server.route(key, new Handler() {
            @Override
            public Reply handle(Request req) throws Exception {
                if (req.session == null) {
                    return Reply.unauthorized();
                }
                synchronized (tasks) {
                    return handler.handle(req);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> appointments(Order order) {
        List<Map<String, Object>> list = (List<Map<String, Object>>) order.extra.get("appointments");
        if (list == null) {
            list = new ArrayList<>();
            order.extra.put("appointments", list);
        }
        return list;
    }

    private Map<String, Object> detail(Order order) {
        BackendServer.User master = server.user(order.master);
        Map<String, Object> uidata = new LinkedHashMap<>();
        uidata.put("id", order.id);
        uidata.put("fbillno", order.billNo);
        uidata.put("fname", order.name);
        uidata.put("fphone", order.phone);
        uidata.put("faddress", order.address);
        uidata.put("fservicedate", order.serviceDate);
        uidata.put("fattention", order.attention);
        uidata.put("fdealernumber", order.dealerNumber);
        uidata.put("fexpectamount", order.expectAmount);
        uidata.put("fservicetype", ref(order.serviceTypeId, null, order.serviceTypeName));
        uidata.put("fserstatus", ref(order.status, null, STATE_NAMES.get(order.status)));
        uidata.put("fteamid", ref(order.teamId, null, text(order.extra.get("teamName"))));
        uidata.put("fmasterid", ref(master == null ? null : master.id, order.master,
                master == null ? order.master : master.displayName));
        uidata.put("fdealerid", ref(order.dealerId, order.dealerNumber, order.dealerName));
        uidata.put("fproimage", ref(text(order.extra.get("fproimage")), null, null));
        List<Map<String, Object>> entries = new ArrayList<>();
        for (Product product : order.products) {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", product.id);
            entry.put("fseritemid", ref(product.itemId, null, product.itemName));
            entry.put("fqty", product.qty);
            entry.put("fprice", product.price);
            entry.put("funitid", ref(product.unitId, null, product.unitName));
            entries.add(entry);
        }
        uidata.put("fproductentry", entries);
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("uidata", uidata);
        detail.put("canServiceChange", TaskEndpoints.SERVICE_ONGOING.equals(order.status));
        return detail;
    }

    private static Map<String, Object> step(String state, String desc, String date) {
        Map<String, Object> step = new LinkedHashMap<>();
        step.put("fstatename", state);
        step.put("fdesc", desc);
        step.put("fdate", date);
        return step;
    }

    /** The order's steps, oldest first. */
    private List<Map<String, Object>> progress(Order order) {
        List<Map<String, Object>> steps = new ArrayList<>();
        steps.add(step(STATE_NAMES.get(TaskEndpoints.TOBE_CONFIRMED), "订单已派发，等待师傅接单", ""));
        if (TaskEndpoints.REFUSE_APPLYED.equals(order.status)) {
            steps.add(step(STATE_NAMES.get(order.status), "拒单原因：" + text(order.extra.get("freason")), ""));
            return steps;
        }
        int reached = FLOW.indexOf(order.status);
        if (reached >= 1) {
            steps.add(step(STATE_NAMES.get(TaskEndpoints.TOBE_APPOINTED), "师傅已接单，等待与业主预约", ""));
        }
        for (Map<String, Object> appointment : appointments(order)) {
            boolean success = Boolean.TRUE.equals(appointment.get("fissuccess"));
            steps.add(step(success ? "预约成功" : "预约失败", success ? "上门时间：" + text(appointment.get("fservicedate"))
                    : "失败原因：" + text(appointment.get("fappointdesc")), text(appointment.get("fappointdate"))));
        }
        if (reached >= 2) {
            steps.add(step(STATE_NAMES.get(TaskEndpoints.SERVICE_ONGOING), "师傅正在服务", ""));
        }
        if (reached >= 3) {
            steps.add(step(STATE_NAMES.get(TaskEndpoints.SERVICE_DONE), "完工汇报已提交", text(order.extra.get("fdonedate"))));
        }
        for (int i = 4; i <= reached; i++) {
            steps.add(step(STATE_NAMES.get(FLOW.get(i)), "订单" + STATE_NAMES.get(FLOW.get(i)), ""));
        }
        return steps;
    }

    private Reply appoint(Request req) {
        String operation = text(req.fields.get("operationno")).toLowerCase(Locale.ROOT);
        boolean success = "setstatus05".equals(operation);
        if (!success && !"save".equals(operation)) {
            return fail("不支持的操作：" + operation);
        }
        List<Map<String, Object>> bills = empty(req.fields.get("billdata")) ? null
                : gson.<List<Map<String, Object>>>fromJson(String.valueOf(req.fields.get("billdata")),
                new TypeToken<List<Map<String, Object>>>() {
                }.getType());
        if (bills == null || bills.isEmpty()) {
            return fail("没有预约信息");
        }
        for (Map<String, Object> bill : bills) {
            Order order = ownOrder(req, text(bill.get("id")));
            if (order == null) {
                return fail("订单不存在");
            }
            if (success && !TaskEndpoints.TOBE_APPOINTED.equals(order.status)) {
                return fail("订单不是待预约状态，不能预约");
            }
            if (success && empty(bill.get("fservicedate"))) {
                return fail("上门时间不能为空");
            }
            Object entries = bill.get("fhistoryentry");
            if (!(entries instanceof List) || ((List<?>) entries).isEmpty()) {
                return fail("没有预约记录");
            }
            for (Object entry : (List<?>) entries) {
                Map<?, ?> fields = (Map<?, ?>) entry;
                if (!success && empty(fields.get("fappointdesc"))) {
                    return fail("失败原因不能为空");
                }
            }
        }
        for (Map<String, Object> bill : bills) {
            Order order = ownOrder(req, text(bill.get("id")));
            for (Object entry : (List<?>) bill.get("fhistoryentry")) {
                Map<?, ?> fields = (Map<?, ?>) entry;
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("fappointdate", text(fields.get("fappointdate")));
                record.put("fissuccess", success && !Boolean.FALSE.equals(fields.get("fissuccess")));
                record.put("fappointdesc", text(fields.get("fappointdesc")));
                record.put("fservicedate", text(bill.get("fservicedate")));
                appointments(order).add(record);
            }
            order.extra.put("fremindflag", TaskEndpoints.simpleData(req, "fremindflag"));
            if (success) {
                order.serviceDate = text(bill.get("fservicedate"));
                order.status = TaskEndpoints.SERVICE_ONGOING;
            }
        }
        return Reply.ok(BackendServer.wrapper(true, success ? "预约成功" : "预约失败反馈已提交", null));
    }

    private void routes() {
        route("/bill/ydj_service?operationno=getservicedetail", new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req, TaskEndpoints.simpleData(req, "id"));
                return order == null ? fail("订单不存在") : Reply.ok(BackendServer.wrapper(detail(order)));
            }
        });
        route("/bill/ydj_service?operationno=serviceprogress", new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req, TaskEndpoints.simpleData(req, "id"));
                return order == null ? fail("订单不存在") : Reply.ok(BackendServer.wrapper(progress(order)));
            }
        });
        route("/bill/ydj_service?operationno=getWeChatCode", new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req, TaskEndpoints.simpleData(req, "id"));
                if (order == null) {
                    return fail("订单不存在");
                }
                if (!TaskEndpoints.SERVICE_DONE.equals(order.status)) {
                    return fail("订单未完工，没有评价二维码");
                }
                Map<String, Object> code = new LinkedHashMap<>();
                code.put("url", server.url() + "evaluate?billno=" + order.billNo);
                return Reply.ok(BackendServer.wrapper(code));
            }
        });
        route("/bill/ydj_service?operationno=evaluateservice", new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req, TaskEndpoints.simpleData(req, "id"));
                if (order == null) {
                    return fail("订单不存在");
                }
                Object comment = order.extra.get("evaluation");
                if (comment == null) {
                    Map<String, Object> none = new LinkedHashMap<>();
                    none.put("frealamount", String.valueOf(order.expectAmount));
                    comment = none;
                }
                return Reply.ok(BackendServer.wrapper(comment));
            }
        });
        // appointOrder names its operation in the body only.
        route("/bill/ydj_service", new Handler() {
            @Override
            public Reply handle(Request req) {
                return appoint(req);
            }
        });
        route("/bill/ydj_service?operationno=servicebespeak", new Handler() {
            @Override
            public Reply handle(Request req) {
                Order order = ownOrder(req, TaskEndpoints.simpleData(req, "id"));
                if (order == null) {
                    return fail("订单不存在");
                }
                int pageIndex = Math.max(0, Integer.parseInt(String.valueOf(req.param("pageIndex"))));
                int pageSize = Math.max(1, Integer.parseInt(String.valueOf(req.param("pageSize"))));
                Map<String, Object> srvData = new LinkedHashMap<>();
                // Its pages count from 0.
                srvData.put("data", BackendServer.page(appointments(order), pageIndex + 1, pageSize));
                return Reply.ok(BackendServer.wrapper(srvData));
            }
        });
    }
}
