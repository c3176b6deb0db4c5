/*
 * Maps the integer error codes reported by the client layer to named enum constants, and maps them
 * back again. Each constant holds one fixed int, and the codes are grouped by range: general codes
 * from 0 to 3, then engine and manager codes from 100, authentication from 200, IM from 300,
 * database from 400, search from 500, audit at 600, user-data reset from 700, network from 100001
 * and SQLite results from 200000. getValue turns a constant into its code. forValue turns a code
 * into its constant through a static map that is filled once, when the class is initialized.
 */
package com.alibaba.dingpaas.base;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Every value must stay distinct. The static block keys a HashMap by value, so if two constants
 * shared a value, the one declared later would overwrite the earlier one, and forValue could never
 * return the earlier one. All shown values are distinct, so each code now maps back to exactly one
 * constant.
 */
public enum DPSErrClientCode {
    /**
     * The general codes sit below 100. 0 is the only success code in this range, and getValue() ==
     * 0 is how a result reads as success here.
     */
    DPS_ERR_SUCCESS(0),
    DPS_ERR_NOTENABLED(1),
    DPS_ERR_NOTSUPPORT(2),
    DPS_ERR_INVALIDARG(3),

    /**
     * The 100 range covers the client engine and the per-area manager objects that the engine
     * creates. Most of these codes report a missing (null) object, not a failed operation.
     */
    DPS_ENGINE_IS_NULL(100),                                                                            //客户端engine对象为空；
    DPS_ENGINE_ALREADY_EXIST(101),                                                                      //客户端engine对象已存在；
    DPS_ENGINE_NOT_START(102),                                                                          //客户端engine对象未开始，当前状态异常；
    DPS_SETTING_NOT_READY(103),                                                                         //客户端配置异常;
    DPS_CREATE_MANAGER_FAILED(104),                                                                     //客户端创建业务管理器失败；
    DPS_MANAGER_INIT_FAILED(105),                                                                       //客户端业务管理器init失败；
    DPS_MANAGER_NOT_EXIST(106),                                                                         //客户端业务管理器对象不存在；
    DPS_AUTH_IS_NULL(107),                                                                              //客户端鉴权管理对象为空；
    DPS_CONV_IS_NULL(108),                                                                              //会话管理器对象为空；
    DPS_SEARCH_IS_NULL(109),                                                                            //搜索管理器对象为空；
    DPS_SYNC_IS_NULL(110),                                                                              //同步管理器对象为空；
    DPS_MSG_IS_NULL(111),                                                                               //消息管理器对象为空；
    DPS_UT_IS_NULL(112),                                                                                //客户端UT对象为空；
    DPS_TRACE_IS_NULL(113),                                                                             //客户端Trace对象为空；
    DPS_RPC_IS_NULL(114),                                                                               //客户端rpc管理器对象为空；

    /**
     * The 200 range covers authentication and token handling. These values do not collide with the
     * SQLite block, because that block starts at 200000, not 200.
     */
    AUTH_AUTH_IS_NULL(200),                                                                             //鉴权认证管理为空；
    AUTH_UA_IS_NULL(201),                                                                               //UA管理器为空；
    AUTH_DB_IS_NULL(202),                                                                               //数据库管理器DBManager为空；
    AUTH_DB_ERROR(203),                                                                                 //数据库错误；
    AUTH_GET_TOKEN_CB_IS_NULL(204),                                                                     //获取token的callback为空；
    AUTH_GET_TOKEN_FAILED(205),                                                                         //获取token失败；
    AUTH_GET_TOKEN_TOO_FREQUENTLY(206),                                                                 //获取token过于频繁；
    AUTH_TOKEN_EMPTY(207),                                                                              //token信息为空；
    AUTH_TOKEN_EXPIRED(208),                                                                            //token过期；
    AUTH_NOT_INIT(209),                                                                                 //鉴权管理器没有初始化；
    AUTH_NOT_AUTH_YET(210),                                                                             //登录设备未完成鉴权；

    /**
     * The 300 range covers message and conversation operations. IM_UNPCAK_FAILED (310) has no
     * descriptive comment, so the name as written is the only hint to its meaning.
     */
    IM_MSG_IS_NULL(300),                                                                                //消息内容为空；
    IM_LIST_MSG_FAILED(301),                                                                            //查询列消息失败；
    IM_SYNC_READ_FAILED(302),                                                                           //同步已读状态失败；
    IM_SYNC_EXT_FAILED(303),                                                                            //同步消息扩展失败；
    IM_MSG_MERGE_FAILED(304),                                                                           //合并消息失败；
    IM_MSG_TEXT_EMPTY(305),                                                                             //消息文本内容为空；
    IM_CONV_IS_NULL(306),                                                                               //获取会话指针为空；
    IM_GET_CONV_FAILED(307),                                                                            //获取会话失败；
    IM_RECALL_MSG_FAILED(308),                                                                          //消息撤回失败；
    IM_MSG_HOOK_FAILED(309),                                                                            //消息钩子处理失败；
    IM_UNPCAK_FAILED(310),

    /**
     * The 400 range covers the local database layer. DB_OPEN_MALFORMED (404) and DB_MAILFORMED
     * (406) both describe a corrupt disk image but are different codes. Code that handles
     * corruption has to check both values.
     */
    DB_MANAGER_NOT_EXIST(400),                                                                          //数据库管理器DBManager为空；
    DB_GET_VERSION_FAILED(401),                                                                         //获取版本异常失败；
    DB_ASYNC_EXEC_TIMEOUT(402),                                                                         //异步执行超时；
    DB_SQL_ERROR(403),                                                                                  //sql语句错误；
    DB_OPEN_MALFORMED(404),                                                                             //数据库磁盘镜像损坏；
    DB_FULL(405),                                                                                       //插入或更新时，数据库满；
    DB_MAILFORMED(406),                                                                                 //数据库磁盘镜像损坏；
    DB_NO_MEMORY(407),                                                                                  //内存不足；
    DB_ENCRYPTION_KEY_ERROR(408),                                                                       //加解密密钥错误；

    /**
     * The 500 range covers search and its full-text index. SEARCH_FTS_NOT_INITIALIZED means the
     * index has not been set up yet, which is separate from a failed FTS operation (501).
     */
    SEARCH_DB_FAILED(500),                                                                              //抽象dao db失败；
    SEARCH_FTS_FAILED(501),                                                                             //搜索fts操作失败;
    SEARCH_PARAMS_FAILED(502),                                                                          //搜索参数不对；
    SEARCH_FTS_NOT_INITIALIZED(503),                                                                    //fts未初始化；

    /**
     * The 600 range has only one code so far. New audit codes would follow on from 601.
     */
    AUDIT_INIT_FAILED(600),                                                                             //审计初始化失败；

    /**
     * The 700 range covers resetting a user's data. 701 means the reset was refused because the
     * user is still in use, which is different from a reset that was attempted and failed (702).
     */
    RESET_USER_DATA_INVALID_PARAM(700),                                                                 // 无效的参数
    RESET_USER_DATA_USER_IS_RUNNING(701),                                                               // 用户正在使用不能重置
    RESET_USER_DATA_FAILED_TO_RESET(702),                                                               // 重置失败

    /**
     * Network codes start at 100001, well above every module range (0 to 702), so a network error
     * can never be mistaken for a module error. They run in sequence, from 100001 up to 100015.
     */
    NET_ERR_INVALID_PARAM(100001),                                                                      //网络层无效参数
    NET_ERR_INVALID_OPERATION(100002),                                                                  //网络层非法操作
    NET_ERR_TIMEOUT(100003),                                                                            //网络层超时
    NET_ERR_NETWORK_EXCEPTION(100004),                                                                  //网络层连接发生异常
    NET_ERR_NO_AUTHTOKEN(100005),                                                                       //没有获取到有效的AuthToken
    NET_ERR_NOT_CONNECTED(100006),                                                                      //未连接到服务器
    NET_ERR_IS_AUTHING(100007),                                                                         //正在AuthToken验证中
    NET_ERR_IS_AUTHED(100008),                                                                          //是否AuthToken验证
    NET_ERR_TOKEN_EMPTY(100009),                                                                        //网络层AuthToken是空
    NET_ERR_UNKNOWN(100010),                                                                            //网络层未知错误
    NET_ERR_UNPACK_EXCEPTION(100011),                                                                   //网络层解包异常
    NET_ERR_CODE_REASON_NOT_SET(100012),                                                                //错误原因没有设置到结果中
    NET_ERR_LOGOUT(100013),                                                                             //网络层已经登出
    NET_ERR_NETWORK_UNAVAILABLE(100014),                                                                //网络层不可用
    NET_ERR_SEND_ERROR(100015),                                                                         //网络层发送数据失败

    /**
     * Each SQLite code is 200000 plus the matching SQLite primary result code. For example,
     * SQLITE_BUSY is 5, so its code is 200000 + 5 = 200005. To find the raw SQLite result,
     * subtract 200000 from the value.
     */
    SQLITE_ERR_SQLITE_OK(200000),                                                                   /* Successful result */
    SQLITE_ERR_SQLITE_ERROR(200001),                                                                /* SQL error or missing database */
    SQLITE_ERR_SQLITE_INTERNAL(200002),                                                             /* Internal logic error in SQLite */
    SQLITE_ERR_SQLITE_PERM(200003),                                                                 /* Access permission denied */
    SQLITE_ERR_SQLITE_ABORT(200004),                                                                /* Callback routine requested an abort */
    SQLITE_ERR_SQLITE_BUSY(200005),                                                                 /* The database file is locked */
    SQLITE_ERR_SQLITE_LOCKED(200006),                                                               /* A table in the database is locked */
    SQLITE_ERR_SQLITE_NOMEM(200007),                                                                /* A malloc() failed */
    SQLITE_ERR_SQLITE_READONLY(200008),                                                             /* Attempt to write a readonly database */
    SQLITE_ERR_SQLITE_INTERRUPT(200009),                                                            /* Operation terminated by sqlite3_interrupt()*/
    SQLITE_ERR_SQLITE_IO_ERR(200010),                                                               /* Some kind of disk I/O error occurred */
    SQLITE_ERR_SQLITE_CORRUPT(200011),                                                              /* The database disk image is malformed */
    SQLITE_ERR_SQLITE_NOT_FOUND(200012),                                                            /* NOT USED. Table or record not found */
    SQLITE_ERR_SQLITE_FULL(200013),                                                                 /* Insertion failed because database is full */
    SQLITE_ERR_SQLITE_CANT_OPEN(200014),                                                            /* Unable to open the database file */
    SQLITE_ERR_SQLITE_PROTOCOL(200015),                                                             /* Database lock protocol error */
    SQLITE_ERR_SQLITE_EMPTY(200016),                                                                /* Database is empty */
    SQLITE_ERR_SQLITE_SCHEMA(200017),                                                               /* The database schema changed */
    SQLITE_ERR_SQLITE_TOO_BIG(200018),                                                              /* String or BLOB exceeds size limit */
    SQLITE_ERR_SQLITE_CONSTRAINT(200019),                                                           /* Abort due to constraint violation */
    SQLITE_ERR_SQLITE_MISMATCH(200020),                                                             /* Data type mismatch */
    SQLITE_ERR_SQLITE_MISUSE(200021),                                                               /* Library used incorrectly */
    SQLITE_ERR_SQLITE_NOLFS(200022),                                                                /* Uses OS features not supported on host */
    SQLITE_ERR_SQLITE_AUTH(200023),                                                                 /* Authorization denied */
    SQLITE_ERR_SQLITE_FORMAT(200024),                                                               /* Not used */
    SQLITE_ERR_SQLITE_RANGE(200025),                                                                /* 2nd parameter to sqlite3_bind out of range */
    SQLITE_ERR_SQLITE_NOT_A_DB(200026),                                                             /* File opened that is not a database file */
    SQLITE_ERR_SQLITE_NOTICE(200027),                                                               /* Notifications from sqlite3_log() */
    SQLITE_ERR_SQLITE_WARNING(200028),                                                              /* Warnings frome sqlite3_log() */
    /**
     * ROW and DONE keep the same offset: SQLite's 100 becomes 200100 and 101 becomes 200101. These
     * two report the progress of a step, not a failure, so a check that treats everything except 0
     * as an error would count them as errors.
     */
    SQLITE_ERR_SQLITE_ROW(200100),                                                                  /* sqlite3_step() has another row ready */
    SQLITE_ERR_SQLITE_DONE(200101),                                                                 /* sqlite3_step() has finished executing */

    /**
     * The semicolon closes the list of constants. Any new constant must go above it and must use a
     * value that is not already taken.
     */
    ;


    /**
     * The numeric code supplied by the constructor. It is final, so a constant's code cannot
     * change after class initialization.
     */
    private final int value;


    /**
     * This is the reverse lookup table. It must stay declared before the static block that fills
     * it: static fields and blocks run in textual order, and a forward reference inside that block
     * would not compile. An enum constructor cannot use this static field, which is why the
     * filling happens in the block and not in the constructor.
     */
    private static final Map<Integer, DPSErrClientCode> sValueToEnumMap = new HashMap<>();
    /**
     * The lookup goes through the HashMap, so forValue returns null for any int that has no
     * constant. For example, forValue(200005) returns SQLITE_ERR_SQLITE_BUSY, but forValue(4)
     * returns null. Callers must handle null before using the result. The map is written only
     * during class initialization, and the JVM completes that before any call can reach this
     * method.
     */
    public static DPSErrClientCode forValue(int value) {
        return sValueToEnumMap.get(value);
    }


    /**
     * The constructor only stores the code. It cannot register the constant in the map itself, so
     * the static block below does that once all constants exist.
     */
    DPSErrClientCode(int value) {
        this.value = value;
    }

    /**
     * Because values are unique, forValue(c.getValue()) returns c for every constant c. Code can
     * therefore send a constant as its int and turn it back into the same constant later.
     */
    public int getValue() {
        return value;
    }

    static {
        // EnumSet.allOf returns every constant of this enum in declaration order, and each one is
        // put into the map keyed by its value. The block runs after all the constants and the map
        // field have been initialized, so neither one is null here.
        for (DPSErrClientCode errClientCode : EnumSet.allOf(DPSErrClientCode.class)) {
            sValueToEnumMap.put(errClientCode.value, errClientCode);
        }
    }

}
