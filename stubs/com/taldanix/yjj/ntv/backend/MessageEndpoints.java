/*
 * Part of the backend stand-in (see BackendServer): the message centre the app's SignalRClient calls
 * under /msghub/. Keeps, per user, order messages (qid ydj_service), notes (y-notice) and notices
 * (y-alarm) with their read flags, note bodies, the last notice the user has seen, and team
 * invitations and members. An invitation reaches the master as a notice whose tags carry the
 * team's id, name and size and the inviting captain's name and phone. Tests put messages in with
 * put(...) and read the state back.
 */
package com.taldanix.yjj.ntv.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class MessageEndpoints {

    private final BackendServer backend;
    /** Each user's messages by user id, newest first. */
    private final Map<String, List<Map<String, Object>>> messages = new HashMap<>();
    private final Map<String, List<Map<String, Object>>> bodies = new HashMap<>();
    private final Map<String, String> lastNoticeIds = new HashMap<>();
    private final Map<String, Set<String>> invitations = new HashMap<>();
    private final Map<String, Set<String>> members = new HashMap<>();

    public MessageEndpoints(BackendServer backend) {
        this.backend = backend;
        routes();
    }

    /** Puts a message for the user at the top of their list, unread; returns its id. */
    public String put(String userName, String qid, String subject, String description) {
        Map<String, Object> tags = new LinkedHashMap<>();
        if ("y-alarm".equals(qid)) {
            // A notice carries _hasAction; one without an action to take has it false.
            tags.put("_hasAction", false);
        }
        return putFor(backend.user(userName).id, qid, subject, description, "系统", tags);
    }

    /** Adds a section to a note's body. */
    public synchronized void putBody(String msgId, String content) {
        List<Map<String, Object>> list = bodies.get(msgId);
        if (list == null) {
            list = new ArrayList<>();
            bodies.put(msgId, list);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("msgId", msgId);
        body.put("msgDetailId", newId());
        body.put("bodyType", 0);
        body.put("content", content);
        list.add(body);
    }

    public synchronized boolean isRead(String msgId) {
        Map<String, Object> message = find(msgId);
        return message != null && Boolean.TRUE.equals(message.get("havRead"));
    }

    public synchronized String lastNoticeId(String userName) {
        return lastNoticeIds.get(backend.user(userName).id);
    }

    public synchronized Set<String> teamMembers(String teamId) {
        Set<String> set = members.get(teamId);
        return set == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(set);
    }

    /** Takes a member out of the team; false if they were not in it. */
    public synchronized boolean removeTeamMember(String teamId, String userId) {
        Set<String> set = members.get(teamId);
        return set != null && set.remove(userId);
    }

    private synchronized String putFor(String userId, String qid, String subject, String description, String sender,
                                       Map<String, Object> tags) {
        List<Map<String, Object>> list = messages.get(userId);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(userId, list);
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("id", newId());
        message.put("qid", qid);
        message.put("subject", subject);
        message.put("description", description);
        message.put("senderKey", sender);
        message.put("sendTime", now);
        message.put("cDate", now);
        message.put("havRead", false);
        message.put("tags", tags);
        List<String> receivers = new ArrayList<>();
        receivers.add(userId);
        message.put("recUserKeys", receivers);
        list.add(0, message);
        return (String) message.get("id");
    }

    private Map<String, Object> find(String msgId) {
        for (List<Map<String, Object>> list : messages.values()) {
            for (Map<String, Object> message : list) {
                if (message.get("id").equals(msgId)) {
                    return message;
                }
            }
        }
        return null;
    }

    private void routes() {
        backend.route("/msghub/getmessages", new BackendServer.Handler() {
            @Override
            public BackendServer.Reply handle(BackendServer.Request req) {
                if (req.session == null) {
                    return BackendServer.Reply.unauthorized();
                }
                String qid = req.param("qid");
                boolean havRead = Boolean.parseBoolean(req.param("havRead"));
                int pageIndex = Integer.parseInt(req.param("pageIndex"));
                int pageSize = Integer.parseInt(req.param("pageSize"));
                List<Map<String, Object>> matching = new ArrayList<>();
                synchronized (MessageEndpoints.this) {
                    List<Map<String, Object>> list = messages.get(req.session.user.id);
                    if (list != null) {
                        for (Map<String, Object> message : list) {
                            if (message.get("qid").equals(qid) && message.get("havRead").equals(havRead)) {
                                matching.add(new LinkedHashMap<>(message));
                            }
                        }
                    }
                }
                Map<String, Object> page = new LinkedHashMap<>();
                page.put("count", matching.size());
                page.put("data", BackendServer.page(matching, pageIndex, pageSize));
                return BackendServer.Reply.ok(page);
            }
        });
        backend.route("/msghub/getmessagebody", new BackendServer.Handler() {
            @Override
            public BackendServer.Reply handle(BackendServer.Request req) {
                if (req.session == null) {
                    return BackendServer.Reply.unauthorized();
                }
                synchronized (MessageEndpoints.this) {
                    List<Map<String, Object>> list = bodies.get(req.param("msgId"));
                    return BackendServer.Reply.ok(list == null ? new ArrayList<>() : new ArrayList<>(list));
                }
            }
        });
        backend.route("/msghub/setread", new BackendServer.Handler() {
            @Override
            public BackendServer.Reply handle(BackendServer.Request req) {
                if (req.session == null) {
                    return BackendServer.Reply.unauthorized();
                }
                synchronized (MessageEndpoints.this) {
                    List<Map<String, Object>> list = messages.get(req.session.user.id);
                    if (list != null) {
                        for (Map<String, Object> message : list) {
                            if (message.get("id").equals(req.param("msgId"))) {
                                message.put("havRead", Boolean.parseBoolean(req.param("havRead")));
                                return BackendServer.Reply.ok(BackendServer.wrapper(null));
                            }
                        }
                    }
                }
                return BackendServer.Reply.ok(BackendServer.wrapper(false, "消息不存在", null));
            }
        });
        backend.route("/msghub/updatelastnoticeid", new BackendServer.Handler() {
            @Override
            public BackendServer.Reply handle(BackendServer.Request req) {
                if (req.session == null) {
                    return BackendServer.Reply.unauthorized();
                }
                synchronized (MessageEndpoints.this) {
                    lastNoticeIds.put(req.session.user.id, req.param("msgId"));
                }
                return BackendServer.Reply.ok(BackendServer.wrapper(null));
            }
        });
        backend.route("/msghub/addteammember", new BackendServer.Handler() {
            @Override
            public BackendServer.Reply handle(BackendServer.Request req) {
                if (req.session == null) {
                    return BackendServer.Reply.unauthorized();
                }
                String masterId = req.param("masterId");
                String teamId = req.param("teamId");
                // Taken before locking here, as the team's calls lock the team and then these messages.
                String teamName = backend.team.teamName(teamId);
                String teamScale = String.valueOf(backend.team.members(teamId).size());
                synchronized (MessageEndpoints.this) {
                    if (teamMembers(teamId).contains(masterId)) {
                        return BackendServer.Reply.ok(BackendServer.wrapper(false, "该师傅已在团队中", null));
                    }
                    Set<String> invited = invitations.get(teamId);
                    if (invited == null) {
                        invited = new LinkedHashSet<>();
                        invitations.put(teamId, invited);
                    }
                    invited.add(masterId);
                    Map<String, Object> tags = new LinkedHashMap<>();
                    tags.put("_hasAction", true);
                    tags.put("teamId", teamId);
                    tags.put("teamName", teamName);
                    tags.put("masterName", req.session.user.displayName);
                    tags.put("masterPhoneNumber", req.session.user.phone);
                    tags.put("teamScale", teamScale);
                    putFor(masterId, "y-alarm", "团队邀请", req.session.user.displayName + "邀请您加入团队",
                            req.session.user.displayName, tags);
                }
                return BackendServer.Reply.ok(BackendServer.wrapper(true, "邀请已发送", null));
            }
        });
        backend.route("/msghub/jointeam", new BackendServer.Handler() {
            @Override
            public BackendServer.Reply handle(BackendServer.Request req) {
                if (req.session == null) {
                    return BackendServer.Reply.unauthorized();
                }
                String teamId = req.param("teamId");
                String userId = req.param("userId");
                if (userId == null || userId.isEmpty()) {
                    userId = req.session.user.id;
                }
                synchronized (MessageEndpoints.this) {
                    Set<String> invited = invitations.get(teamId);
                    if (invited == null || !invited.remove(userId)) {
                        return BackendServer.Reply.ok(BackendServer.wrapper(false, "没有该团队的邀请", null));
                    }
                    if (!Boolean.parseBoolean(req.param("accept"))) {
                        return BackendServer.Reply.ok(BackendServer.wrapper(true, "已拒绝邀请", null));
                    }
                    Set<String> set = members.get(teamId);
                    if (set == null) {
                        set = new LinkedHashSet<>();
                        members.put(teamId, set);
                    }
                    set.add(userId);
                }
                return BackendServer.Reply.ok(BackendServer.wrapper(true, "已加入团队", null));
            }
        });
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
