/* Stand-in for the DingPaaS live-room messaging SDK (com.alibaba.dingpaas.interaction.InteractionModule): delivers comments, likes and notices to the room's listeners in this process. */
package com.alibaba.dingpaas.interaction;

import com.alibaba.dingpaas.base.DPSAuthService;
import com.alibaba.dingpaas.base.DPSConnectionStatus;
import com.alibaba.dingpaas.base.DPSErrClientCode;
import com.alibaba.dingpaas.base.DPSError;
import com.alibaba.dingpaas.base.DPSModuleInfo;
import com.alibaba.dingpaas.base.DPSPubEngine;
import com.alibaba.dingpaas.base.DPSPubManager;
import com.alibaba.dingpaas.base.DPSUserId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class InteractionModule {
    private static final String MODULE_NAME = "interaction";
    /**
     * Rooms and modules live in these static maps for the whole process and are never removed,
     * even after a room's last member leaves; the real SDK keeps room state on its server.
     */
    private static final Map<String, InteractionModule> MODULES = new HashMap<>();
    private static final Map<String, Room> ROOMS = new HashMap<>();

    private final String uid;
    private InteractionRoomNotificationListener roomListener;
    private InteractionMessageNotificationListener messageListener;
    private final InteractionRoomServiceInterface roomService = new RoomService();
    private final InteractionMessageServiceInterface messageService = new MessageService();

    private InteractionModule(String uid) {
        this.uid = uid;
    }

    public static DPSModuleInfo getModuleInfo() {
        return new DPSModuleInfo(MODULE_NAME);
    }

    public static InteractionModule getInteractionManager(String uid) {
        synchronized (MODULES) {
            InteractionModule module = MODULES.get(uid);
            if (module == null) {
                module = new InteractionModule(uid);
                MODULES.put(uid, module);
            }
            return module;
        }
    }

    public String getUid() {
        return uid;
    }

    public InteractionRoomServiceInterface getRoomService() {
        return roomService;
    }

    public InteractionMessageServiceInterface getMessageService() {
        return messageService;
    }

    private static class Room {
        final String roomId;
        String notice = "";
        int likeCount;
        final List<InteractionCommentModel> comments = new ArrayList<>();
        final Map<String, String> members = new LinkedHashMap<>();

        Room(String roomId) {
            this.roomId = roomId;
        }
    }

    private static Room room(String roomId) {
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room == null) {
                room = new Room(roomId);
                ROOMS.put(roomId, room);
            }
            return room;
        }
    }

    private static List<InteractionModule> membersOf(Room room) {
        List<InteractionModule> list = new ArrayList<>();
        synchronized (ROOMS) {
            for (String memberUid : room.members.keySet()) {
                list.add(getInteractionManager(memberUid));
            }
        }
        return list;
    }

    private DPSError checkAuthed() {
        DPSPubEngine engine = DPSPubEngine.GetDPSEngine();
        if (engine == null) {
            return new DPSError(DPSErrClientCode.DPS_ENGINE_IS_NULL, "engine is null");
        }
        DPSPubManager manager = engine.getDPSManager(uid);
        if (manager == null) {
            return new DPSError(DPSErrClientCode.DPS_MANAGER_NOT_EXIST, "manager does not exist");
        }
        DPSAuthService auth = manager.getAuthService();
        if (auth.getConnectionStatus() != DPSConnectionStatus.CS_AUTHED) {
            return new DPSError(DPSErrClientCode.AUTH_NOT_AUTH_YET, "not authed");
        }
        return null;
    }

    private DPSError checkMember(String roomId) {
        DPSError error = checkAuthed();
        if (error != null) {
            return error;
        }
        if (roomId == null || roomId.length() == 0) {
            return new DPSError(DPSErrClientCode.DPS_ERR_INVALIDARG, "empty room id");
        }
        synchronized (ROOMS) {
            Room room = ROOMS.get(roomId);
            if (room == null || !room.members.containsKey(uid)) {
                return new DPSError(DPSErrClientCode.DPS_ERR_INVALIDARG, "not in room " + roomId);
            }
        }
        return null;
    }

    private String nickIn(Room room) {
        synchronized (ROOMS) {
            String nick = room.members.get(uid);
            return nick == null ? "" : nick;
        }
    }

    private DPSUserId userId() {
        return new DPSUserId(uid, "");
    }

    private void notifyViewers(Room room) {
        InteractionRoomViewerCountNtf ntf = new InteractionRoomViewerCountNtf();
        ntf.roomId = room.roomId;
        synchronized (ROOMS) {
            ntf.onlineCount = room.members.size();
        }
        ntf.uv = ntf.onlineCount;
        ntf.pv = ntf.onlineCount;
        for (InteractionModule m : membersOf(room)) {
            if (m.roomListener != null) {
                m.roomListener.onViewersCountNtf(userId(), room.roomId, ntf);
            }
        }
    }

    private class RoomService extends InteractionRoomServiceInterface {
        @Override
        public void setListener(InteractionRoomNotificationListener listener) {
            roomListener = listener;
        }

        @Override
        public void enterRoom(InteractionEnterRoomReq req, InteractionCommonCb callback) {
            DPSError error = checkAuthed();
            if (error == null && (req.roomId == null || req.roomId.length() == 0)) {
                error = new DPSError(DPSErrClientCode.DPS_ERR_INVALIDARG, "empty room id");
            }
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            synchronized (ROOMS) {
                room.members.put(uid, req.nick == null ? "" : req.nick);
            }
            // The callback runs synchronously on the caller's thread, and before any listener is
            // notified; the real SDK answers asynchronously after a server round trip.
            callback.onSuccess();
            notifyViewers(room);
        }

        @Override
        public void leaveRoom(InteractionLeaveRoomReq req, InteractionCommonCb callback) {
            DPSError error = checkMember(req.roomId);
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            synchronized (ROOMS) {
                room.members.remove(uid);
            }
            callback.onSuccess();
            notifyViewers(room);
        }

        @Override
        public void getRoomDetail(InteractionGetRoomDetailReq req, InteractionGetRoomDeitalCb callback) {
            DPSError error = checkAuthed();
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            InteractionGetRoomDetailRsp rsp = new InteractionGetRoomDetailRsp();
            synchronized (ROOMS) {
                rsp.roomId = room.roomId;
                rsp.notice = room.notice;
                rsp.onlineCount = room.members.size();
                rsp.likeCount = room.likeCount;
                rsp.commentCount = room.comments.size();
            }
            callback.onSuccess(rsp);
        }

        @Override
        public void publishRoomNotice(InteractionPublishNoticeReq req, InteractionCommonCb callback) {
            DPSError error = checkMember(req.roomId);
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            synchronized (ROOMS) {
                room.notice = req.notice;
            }
            callback.onSuccess();
            InteractionRoomNoticeNtf ntf = new InteractionRoomNoticeNtf();
            ntf.roomId = room.roomId;
            ntf.notice = req.notice;
            for (InteractionModule m : membersOf(room)) {
                if (m.roomListener != null) {
                    m.roomListener.onRoomNoticeNtf(userId(), room.roomId, ntf);
                }
            }
        }
    }

    private class MessageService extends InteractionMessageServiceInterface {
        @Override
        public void setListener(InteractionMessageNotificationListener listener) {
            messageListener = listener;
        }

        @Override
        public void sendComment(InteractionSendCommentReq req, InteractionSendCommentCb callback) {
            DPSError error = checkMember(req.roomId);
            if (error == null && (req.content == null || req.content.length() == 0)) {
                error = new DPSError(DPSErrClientCode.IM_MSG_TEXT_EMPTY, "empty comment");
            }
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            InteractionCommentModel model = new InteractionCommentModel();
            model.commentId = UUID.randomUUID().toString();
            model.senderId = uid;
            model.nick = nickIn(room);
            model.type = req.type;
            model.content = req.content;
            model.extension = req.extension == null ? new HashMap<String, String>() : req.extension;
            model.createTimeMillis = System.currentTimeMillis();
            synchronized (ROOMS) {
                room.comments.add(model);
            }
            InteractionSendCommentRsp rsp = new InteractionSendCommentRsp();
            rsp.commentId = model.commentId;
            rsp.content = model.content;
            rsp.createTimeMillis = model.createTimeMillis;
            callback.onSuccess(rsp);
            for (InteractionModule m : membersOf(room)) {
                if (m.messageListener != null) {
                    InteractionCommentNtf ntf = new InteractionCommentNtf();
                    ntf.commentId = model.commentId;
                    ntf.senderId = model.senderId;
                    ntf.nick = model.nick;
                    ntf.type = model.type;
                    ntf.content = model.content;
                    ntf.extension = model.extension;
                    ntf.createTimeMillis = model.createTimeMillis;
                    m.messageListener.onCommentNtf(userId(), room.roomId, ntf);
                }
            }
        }

        @Override
        public void sendLikes(InteractionSendLikesReq req, InteractionSendLikesCb callback) {
            DPSError error = checkMember(req.roomId);
            if (error == null && req.count <= 0) {
                error = new DPSError(DPSErrClientCode.DPS_ERR_INVALIDARG, "like count must be positive");
            }
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            int total;
            synchronized (ROOMS) {
                room.likeCount += req.count;
                total = room.likeCount;
            }
            InteractionSendLikesRsp rsp = new InteractionSendLikesRsp();
            rsp.likeCount = total;
            callback.onSuccess(rsp);
            InteractionLikesNtf ntf = new InteractionLikesNtf();
            ntf.roomId = room.roomId;
            ntf.likeCount = total;
            for (InteractionModule m : membersOf(room)) {
                if (m.messageListener != null) {
                    m.messageListener.onLikesCountNtf(userId(), room.roomId, ntf);
                }
            }
        }

        @Override
        public void sendCustomMessage(InteractionSendCustomMessageReq req, InteractionSendCustomMessageCb callback) {
            DPSError error = checkMember(req.roomId);
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            InteractionSendCustomMessageRsp rsp = new InteractionSendCustomMessageRsp();
            rsp.messageId = UUID.randomUUID().toString();
            callback.onSuccess(rsp);
            for (InteractionModule m : membersOf(room)) {
                if (m.messageListener != null) {
                    InteractionCustomMsgNtf ntf = new InteractionCustomMsgNtf();
                    ntf.messageId = rsp.messageId;
                    ntf.senderId = uid;
                    ntf.nick = nickIn(room);
                    ntf.subType = req.subType;
                    ntf.body = req.body;
                    ntf.createTimeMillis = System.currentTimeMillis();
                    m.messageListener.onCustomMessageNtf(userId(), room.roomId, ntf);
                }
            }
        }

        @Override
        public void queryHistoryMessage(InteractionQueryCommentReq req, InteractionQueryCommentCb callback) {
            DPSError error = checkMember(req.roomId);
            if (error != null) {
                callback.onFailure(error);
                return;
            }
            Room room = room(req.roomId);
            InteractionQueryCommentRsp rsp = new InteractionQueryCommentRsp();
            synchronized (ROOMS) {
                rsp.total = room.comments.size();
                int size = req.pageSize > 0 ? req.pageSize : rsp.total;
                int from = Math.max(0, req.pageNum) * size;
                for (int i = rsp.total - 1 - from; i >= 0 && rsp.msgList.size() < size; i--) {
                    rsp.msgList.add(room.comments.get(i));
                }
            }
            callback.onSuccess(rsp);
        }
    }
}
