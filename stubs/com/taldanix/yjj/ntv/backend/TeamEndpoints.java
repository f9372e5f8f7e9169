/*
 * Part of the backend stand-in (see BackendServer): the master's own record (master data), its
 * certification with the audit state, the sexes to choose from (its photos are uploaded to
 * OrderActionEndpoints' files), teams (member list, search by phone, removing a member) and
 * handing an order to a team member.
 *
 * A master's record is kept by user id as the JSON map the app reads as MasterDataRes.uidata; its
 * fapprovestatus id is auth1 (not certified), auth3 (submitted, waiting for audit), auth2 (passed)
 * or auth4 (failed). Tests set the audit result with setAuditState(...) and make teams with
 * createTeam(...). Invitations and joined members are MessageEndpoints' (its team calls); a team's
 * members here are its captain and those.
 */
package com.taldanix.yjj.ntv.backend;

import com.taldanix.yjj.ntv.backend.BackendServer.Handler;
import com.taldanix.yjj.ntv.backend.BackendServer.Reply;
import com.taldanix.yjj.ntv.backend.BackendServer.Request;
import com.taldanix.yjj.ntv.backend.BackendServer.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TeamEndpoints {

    public static final String NOT_CERTIFIED = "auth1";
    public static final String PASSED = "auth2";
    public static final String AUDITING = "auth3";
    public static final String FAILED = "auth4";

    private static final Map<String, String> STATUS_NAMES = new HashMap<>();
    private static final Map<String, String> SEXES = new LinkedHashMap<>();

    static {
        STATUS_NAMES.put(NOT_CERTIFIED, "未认证");
        STATUS_NAMES.put(PASSED, "已认证");
        STATUS_NAMES.put(AUDITING, "待审核");
        STATUS_NAMES.put(FAILED, "认证失败");
        SEXES.put("sex01", "男");
        SEXES.put("sex02", "女");
    }

    /** Fields of a bill that make it a certification (the rest of the record may change freely). */
    private static final String[] CERTIFICATION_FIELDS = {"fname", "fidcard", "fsex", "fbirth", "fidcar1", "fidcar2", "fidcar3"};

    static class Team {
        String id;
        String name;
        String captainId;
    }

    private final BackendServer server;
    /** Master records (uidata) by user id. */
    private final Map<String, Map<String, Object>> masters = new HashMap<>();
    private final Map<String, Team> teams = new LinkedHashMap<>();

    public TeamEndpoints(BackendServer server) {
        this.server = server;
        routes();
    }

    /** Makes a team captained by the user; returns its id. */
    public synchronized String createTeam(String captainUserName, String name) {
        Team team = new Team();
        team.id = "team" + (teams.size() + 1);
        team.name = name;
        team.captainId = server.user(captainUserName).id;
        teams.put(team.id, team);
        return team.id;
    }

    /** The ids of the team's members, its captain first. */
    public synchronized Set<String> members(String teamId) {
        Set<String> ids = new LinkedHashSet<>();
        Team team = teams.get(teamId);
        if (team != null) {
            ids.add(team.captainId);
            ids.addAll(server.messages.teamMembers(teamId));
        }
        return ids;
    }

    /** The team's name; null if there is no such team. */
    public synchronized String teamName(String teamId) {
        Team team = teams.get(teamId);
        return team == null ? null : team.name;
    }

    public synchronized String auditState(String userName) {
        return statusOf(master(server.user(userName)));
    }

    /**
     * The audit's result (PASSED or FAILED) or any other state; the master is told by a notice,
     * as the app refreshes its master data on one.
     */
    public void setAuditState(String userName, String status) {
        synchronized (this) {
            setStatus(master(server.user(userName)), status);
        }
        if (PASSED.equals(status) || FAILED.equals(status)) {
            server.messages.put(userName, "y-alarm", PASSED.equals(status) ? "实名认证已通过" : "实名认证未通过",
                    PASSED.equals(status) ? "您的实名认证已通过审核" : "您的实名认证未通过审核，请修改后重新提交");
        }
    }

    /** The master's record, made on first use from the user's registration. */
    private Map<String, Object> master(User user) {
        Map<String, Object> master = masters.get(user.id);
        if (master == null) {
            master = new LinkedHashMap<>();
            master.put("id", user.id);
            master.put("fname", user.displayName);
            master.put("fphone", user.phone);
            setStatus(master, NOT_CERTIFIED);
            masters.put(user.id, master);
        }
        return master;
    }

    private static void setStatus(Map<String, Object> master, String status) {
        master.put("fapprovestatus", idName(status, STATUS_NAMES.get(status)));
    }

    private static String statusOf(Map<String, Object> master) {
        return String.valueOf(((Map<?, ?>) master.get("fapprovestatus")).get("id"));
    }

    private static Map<String, Object> idName(String id, String name) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("id", id);
        map.put("fname", name);
        return map;
    }

    private User userById(String id) {
        for (User user : server.users()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    /** One member row of a team, as TeamDataRes reads it. */
    private Map<String, Object> memberRow(Team team, String userId) {
        User user = userById(userId);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("tid", team.id);
        row.put("tname", team.name);
        row.put("fid", userId);
        row.put("fname", user == null ? null : master(user).get("fname"));
        row.put("fphone", user == null ? null : user.phone);
        row.put("fiscaptain", userId.equals(team.captainId) ? "1" : "0");
        return row;
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).trim().isEmpty();
    }

    /** The first bill of a save request's billData. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> firstBill(Request req) {
        Object bills = req.fields.get("billdata");
        if (bills instanceof List && !((List<?>) bills).isEmpty() && ((List<?>) bills).get(0) instanceof Map) {
            return (Map<String, Object>) ((List<?>) bills).get(0);
        }
        return null;
    }

    /** Handlers that need a signed-in master. */
    private abstract class SignedIn implements Handler {
        @Override
        public Reply handle(Request req) {
            if (req.session == null) {
                return Reply.unauthorized();
            }
            synchronized (TeamEndpoints.this) {
                return Reply.ok(handle(req, req.session.user));
            }
        }

        abstract Object handle(Request req, User user);
    }

    private void routes() {
        server.route("/bill/ydj_master?operationno=getdata", new SignedIn() {
            @Override
            Object handle(Request req, User user) {
                Map<String, Object> srvData = new LinkedHashMap<>();
                srvData.put("uidata", new LinkedHashMap<>(master(user)));
                return BackendServer.wrapper(srvData);
            }
        });
        server.route("/bill/ydj_master?operationno=querycombo", new SignedIn() {
            @Override
            Object handle(Request req, User user) {
                List<Map<String, Object>> data = new ArrayList<>();
                if ("fsex".equals(TaskEndpoints.simpleData(req, "fieldKey"))) {
                    for (Map.Entry<String, String> sex : SEXES.entrySet()) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", sex.getKey());
                        item.put("name", sex.getValue());
                        data.add(item);
                    }
                }
                Map<String, Object> srvData = new LinkedHashMap<>();
                srvData.put("data", data);
                return BackendServer.wrapper(srvData);
            }
        });
        // Certification (applyAuth, and updateUserInfo after a failed audit) and other changes to
        // the master's record: the first bill's fields go into the record. A certification needs
        // the name, id number, sex, birth and the three uploaded photos, and waits for audit.
        server.route("/bill/ydj_master?operationno=save", new SignedIn() {
            @Override
            Object handle(Request req, User user) {
                Map<String, Object> bill = firstBill(req);
                if (bill == null) {
                    return BackendServer.wrapper(false, "没有要保存的数据", null);
                }
                Map<String, Object> master = master(user);
                boolean certification = false;
                for (String field : CERTIFICATION_FIELDS) {
                    certification |= bill.containsKey(field);
                }
                if (certification) {
                    String status = statusOf(master);
                    if (AUDITING.equals(status) || PASSED.equals(status)) {
                        return BackendServer.wrapper(false, AUDITING.equals(status) ? "认证资料审核中，请勿重复提交" : "已通过认证", null);
                    }
                    for (String field : CERTIFICATION_FIELDS) {
                        if (isEmpty(bill.get(field))) {
                            return BackendServer.wrapper(false, "认证资料不完整", null);
                        }
                    }
                    for (String photo : new String[]{"fidcar1", "fidcar2", "fidcar3"}) {
                        if (server.orderActions.file(String.valueOf(bill.get(photo))) == null) {
                            return BackendServer.wrapper(false, "照片未上传", null);
                        }
                    }
                    Object sex = bill.get("fsex");
                    String sexId = sex instanceof Map ? String.valueOf(((Map<?, ?>) sex).get("id")) : String.valueOf(sex);
                    if (!SEXES.containsKey(sexId)) {
                        return BackendServer.wrapper(false, "性别不正确", null);
                    }
                    bill.put("fsex", idName(sexId, SEXES.get(sexId)));
                }
                for (Map.Entry<String, Object> field : bill.entrySet()) {
                    if (!field.getKey().equals("id") && !field.getKey().equals("fapprovestatus")) {
                        master.put(field.getKey(), field.getValue());
                    }
                }
                if (certification) {
                    setStatus(master, AUDITING);
                }
                List<Object> saved = new ArrayList<>();
                saved.add(idName(user.id, null));
                return BackendServer.wrapper(true, certification ? "提交成功，请等待审核" : "保存成功", saved);
            }
        });
        server.route("/bill/ydj_master?operationno=addbysearch", new SignedIn() {
            @Override
            Object handle(Request req, User user) {
                String phone = TaskEndpoints.simpleData(req, "Phone");
                List<Object> found = new ArrayList<>();
                for (User candidate : server.users()) {
                    if (candidate.phone != null && candidate.phone.equals(phone)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", candidate.id);
                        row.put("fname", master(candidate).get("fname"));
                        row.put("fphone", candidate.phone);
                        found.add(row);
                    }
                }
                return BackendServer.wrapper(found);
            }
        });
        server.route("/bill/ydj_team?operationno=getteaminmasterbymid", new SignedIn() {
            @Override
            Object handle(Request req, User user) {
                List<Object> rows = new ArrayList<>();
                for (Team team : teams.values()) {
                    Set<String> ids = members(team.id);
                    if (ids.contains(user.id)) {
                        for (String id : ids) {
                            rows.add(memberRow(team, id));
                        }
                    }
                }
                return BackendServer.wrapper(rows);
            }
        });
        server.route("/bill/ydj_team?operationno=delmember", new SignedIn() {
            @Override
            Object handle(Request req, User user) {
                Team team = teams.get(String.valueOf(TaskEndpoints.simpleData(req, "tid")));
                String memberId = TaskEndpoints.simpleData(req, "fid");
                if (team == null || !team.captainId.equals(user.id)) {
                    return BackendServer.wrapper(false, "只有队长可以移除成员", null);
                }
                if (team.captainId.equals(memberId) || !server.messages.removeTeamMember(team.id, memberId)) {
                    return BackendServer.wrapper(false, "该成员不在团队中", null);
                }
                return BackendServer.wrapper(true, "已移除", null);
            }
        });
        // An order waiting for appointment goes from its master to another member of a team of theirs.
        server.route("/bill/ydj_service?operationno=transferservice", new SignedIn() {
            @Override
            Object handle(Request req, User user) {
                TaskEndpoints.Order order = server.tasks.find(String.valueOf(TaskEndpoints.simpleData(req, "id")), user.userName);
                User to = userById(String.valueOf(TaskEndpoints.simpleData(req, "fmasterid")));
                if (order == null) {
                    return BackendServer.wrapper(false, "订单不存在", null);
                }
                if (!TaskEndpoints.TOBE_APPOINTED.equals(order.status)) {
                    return BackendServer.wrapper(false, "只有待预约的订单可以转派", null);
                }
                boolean sameTeam = false;
                for (Team team : teams.values()) {
                    Set<String> ids = members(team.id);
                    sameTeam |= to != null && ids.contains(user.id) && ids.contains(to.id);
                }
                if (!sameTeam || to.id.equals(user.id)) {
                    return BackendServer.wrapper(false, "只能转派给团队中的其他成员", null);
                }
                synchronized (server.tasks) {
                    order.master = to.userName;
                }
                return BackendServer.wrapper(true, "转派成功", null);
            }
        });
    }
}
