/*
 * Builds the app's server requests. Each static method creates a new HashMap and fills it with
 * form keys, some taken from its arguments and some fixed constants. It then passes the map, an
 * HTTP method and a server path to HttpRequestUtil.send, send02 or one of the two upload
 * overloads. Results come back only through the HttpCallBack given to that call. No fields are
 * kept, so calls can come in any order; getVisitorList is the one method that also reads outside
 * state, the stored user from ConstantParser. Several methods first pick their path and key names
 * from a module code (RWLB, BXMK, SBWX, BSTS), and optional values are dropped when empty,
 * non-positive or -1, depending on the method.
 */
package com.valvavan.zhms.shyz.utils.http;

import android.text.TextUtils;

import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.http.HttpMethod;

/**
 * Static builders for server requests. Each method puts its arguments into a fresh HashMap under
 * the key names its path expects, then hands the map, HTTP method and path to HttpRequestUtil. The
 * result comes back through the HttpCallBack. Argument names sometimes differ from the keys they fill,
 * so check the put calls rather than the parameter names before changing a call site.
 * TextUtils.isEmpty treats null and an empty string alike. A plain equals("") check on a variable
 * throws NullPointerException when that variable is null.
 */
public class HttpUtil {

    /**
     * The passWord argument is put under the lower-case key password, and userName goes under
     * userName. Both are put with no emptiness check, so a null or empty value still adds its key
     * to the POST to /manager/checkLoginByApp.
     */
    public static void commonLoadingHttp(String userName, String passWord, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userName", userName);
        params.put("password", passWord);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/checkLoginByApp", params, httpCallBack);
    }

    /**
     * GET to /user/app with phone as the only parameter. No other value is put in the map, so
     * phone alone identifies the request.
     */
    public static void checkToken(String phone, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        HttpRequestUtil.send(HttpMethod.GET, "/user/app", params, httpCallBack);
    }

    /**
     * GET to /user/sendCheckCode with phone as the only key. forgetPasswordHttp,
     * changePasswordHttp and changeUserPhone each take a checkCode argument and send it under that
     * same key name.
     */
    public static void senphoneMessage(String phone, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        HttpRequestUtil.send(HttpMethod.GET, "/user/sendCheckCode", params, httpCallBack);
    }

    /**
     * Posts phone, checkCode and password to /manager/modifyPassWord, the path changePasswordHttp
     * also uses. This form sends no id, so phone is the only account identifier in the map. All
     * three keys are put even when a value is null.
     */
    public static void forgetPasswordHttp(String phone, String checkCode, String password, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("checkCode", checkCode);
        params.put("password", password);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/modifyPassWord", params, httpCallBack);
    }

    /**
     * propertyId is boxed to an Integer and put with no range check, so 0 or a negative id is sent
     * as it is in the GET to /property/loadPhone.
     */
    public static void propertyPhone(int propertyId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.GET, "/property/loadPhone", params, httpCallBack);
    }

    /**
     * id is always put, but phone and checkCode are each left out when null or empty, so a call
     * with only id still posts a one-key map. Example: changeUserPhone(7, "", null, cb) sends
     * {id=7} to /manager/modifyPhoneForApp.
     */
    public static void changeUserPhone(int id, String phone, String checkCode, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (!TextUtils.isEmpty(phone)) {
            params.put("phone", phone);
        }
        if (!TextUtils.isEmpty(checkCode)) {
            params.put("checkCode", checkCode);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/manager/modifyPhoneForApp", params, httpCallBack);
    }

    /**
     * Loads by phone with GET /manager/loadByPhone. userByPhone posts to /user/loadByPhone instead
     * and adds propertyId and certificationStatusType.
     */
    public static void personalInfro(String phone, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        HttpRequestUtil.send(HttpMethod.GET, "/manager/loadByPhone", params, httpCallBack);
    }

    /**
     * content is put with no emptiness check. The file list is handed on as given, null or empty
     * included, for HttpRequestUtil.upload to handle.
     */
    public static void fankui(int propertyId, int userId, String content, List<File> file, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // userType is fixed at 2, and files go under the field files.
        params.put("propertyId", propertyId);
        params.put("userId", userId);
        params.put("content", content);
        params.put("userType", 2);
        // This upload overload takes the multipart field name and the file list before the map.
        // The overload used by personalInfroChange takes the map first and the files after it,
        // with no field name. Keep the argument order of the overload in use when editing a call.
        HttpRequestUtil.upload(HttpMethod.POST, "/feedback/add", "files", file, params, httpCallBack);
    }

    /**
     * 个人信息的修改：更改工作状态
     */
    public static void personalInfroChange(int id, String workStatus, HttpCallBack httpCallBack) {
        // Changes only workStatus for manager id. The request goes through HttpRequestUtil.upload
        // with a null file list, not through send, although no file is attached.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("workStatus", workStatus);
        HttpRequestUtil.upload(HttpMethod.POST, "/manager/modify", params, null, httpCallBack);
    }

    /**
     * 个人信息的修改：更改头像
     */
    public static void personalInfroChange(int id, ArrayList<File> filesHead, ArrayList<File> files, HttpCallBack httpCallBack) {
        // Java picks between the two personalInfroChange overloads by argument type: a String
        // second argument selects the workStatus form, and two ArrayLists select this one. Here id
        // is the only map key besides the files.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // filesHead takes priority over files when both are given. With neither, an empty list is
        // uploaded.
        ArrayList<File> file = new ArrayList<>();
        if (filesHead != null) {
            file = filesHead;
        } else if (files != null) {
            file = files;
        }
        // 传了头像文件时走设置头像接口，否则走普通修改接口
        String url = filesHead != null ? "/manager/setHeadPortrait" : "/manager/modify";
        // The path depends only on filesHead being non-null, which is also when filesHead is the
        // list picked. Passing both therefore sends filesHead to setHeadPortrait.
        HttpRequestUtil.upload(HttpMethod.POST, url, params, file, httpCallBack);
    }

    /**
     * 修改密码
     */
    public static void changePasswordHttp(int id, String phone, String checkCode, String password, HttpCallBack httpCallBack) {
        // All four keys are put unconditionally, so a null phone or checkCode is still placed in
        // the map. This differs from forgetPasswordHttp on the same path by also sending id.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("phone", phone);
        params.put("checkCode", checkCode);
        params.put("password", password);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/modifyPassWord", params, httpCallBack);
    }

    /**
     * 我发起的任务
     */
    public static void myIssue(int submitUserId, int propertyId, String sort, String content, HttpCallBack httpCallBack) {
        // Lists tasks for submitUserId within propertyId. sort is always put, while a null or
        // empty content leaves the content key out. Example: myIssue(2, 9, "desc", "", cb) sends
        // {submitUserId=2, propertyId=9, sort=desc}.
        Map<String, Object> params = new HashMap<>();
        params.put("submitUserId", submitUserId);
        params.put("propertyId", propertyId);
        params.put("sort", sort);
        if (!TextUtils.isEmpty(content)) {
            params.put("content", content);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-manager/loadByQuery", params, httpCallBack);
    }

    /**
     * 排行榜
     */
    public static void getPiahangbang(String propertyId, String sortName, String sort, String time, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // propertyId is sent as a string.
        params.put("sortName", sortName);
        params.put("sort", sort);
        // time is sent under the key createDate and only when non-empty. sortName and sort are put
        // even when null.
        if (!TextUtils.isEmpty(time)) {
            params.put("createDate", time);
        }
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-manager/loadByAchievements", params, httpCallBack);
    }

    /**
     * 绩效------部门员工级别
     */
    public static void getJixiao(int userId, String sortName, String sort, String time, HttpCallBack httpCallBack) {
        // Same shape as getPiahangbang, but keyed by an int userId and posted to the department
        // path. Example: getJixiao(5, "score", "desc", "", cb) sends {userId=5, sortName=score,
        // sort=desc}, with no createDate.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("sortName", sortName);
        params.put("sort", sort);
        if (!TextUtils.isEmpty(time)) {
            params.put("createDate", time);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-manager/loadByDeparentAchievements", params, httpCallBack);
    }

    /**
     * 绩效---总体绩效情况
     */
    public static void getJixiaoAll(String time, HttpCallBack httpCallBack) {
        // Unlike the boolean overload below, time is put with no emptiness check, so "" or null is
        // sent as createDate.
        Map<String, Object> params = new HashMap<>();
        params.put("createDate", time);
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-manager/loadViewingTotal", params, httpCallBack);
    }

    /**
     * 绩效---个人---总体绩效情况
     */
    public static void getJixiaoAll(boolean person, String time, int userId, HttpCallBack httpCallBack) {
        // person chooses the path: true posts to loadViewingTotalByUser, false to
        // loadViewingTotal, the same path as the one-argument overload but with userId added.
        // Example: getJixiaoAll(false, "", 3, cb) sends {userId=3} to loadViewingTotal.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        if (!TextUtils.isEmpty(time)) {
            params.put("createDate", time);
        }
        HttpRequestUtil.send(HttpMethod.POST, person? "/work/task-manager/loadViewingTotalByUser" : "/work/task-manager/loadViewingTotal", params, httpCallBack);
    }

    /**
     * Same keys as the person branch of getJixiaoAll: userId always, and createDate only for a
     * non-empty time. It posts to loadTaskByUser instead.
     */
    public static void getJixiaoDetails(String time, int userId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        if(!TextUtils.isEmpty(time)) {
            params.put("createDate", time);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-manager/loadTaskByUser", params, httpCallBack);
    }
    /**
     * 当前负责任务类型的数量
     */
    public static void getTaskListCount(int userId, String cood, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // cood is sent only when non-empty.
        if (!TextUtils.isEmpty(cood)) {
            params.put("cood", cood);
        }
        // loadMessageListByOrderCount posts to this same path with only userId and never a cood
        // key.
        HttpRequestUtil.send(HttpMethod.POST, "/push/loadMessageListByOrderCount", params, httpCallBack);
    }

    /**
     * 任务列表Http请求
     */
    public static void getTaskList(int userId, int pageNum, int pageSize, String sort, String status, String cood, String lookAll,
                                   String createDateFrom, String createDateTo, HttpCallBack httpCallBack) {
        // pageNum and pageSize are put with no range check, so the caller decides whether pages
        // start at 0 or 1. sort is always put, and each of the five string filters is dropped when
        // null or empty, so any subset can be combined. Example: status "1" with the other filters
        // empty sends userId, pageNum, pageSize, sort and status only.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sort", sort);
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(cood)) {
            params.put("cood", cood);
        }
        if (!TextUtils.isEmpty(lookAll)) {
            params.put("lookAll", lookAll);
        }
        if (!TextUtils.isEmpty(createDateFrom)) {
            params.put("createDateFrom", createDateFrom);//开始时间
        }
        if (!TextUtils.isEmpty(createDateTo)) {
            params.put("createDateTo", createDateTo);//结束时间
        }
        HttpRequestUtil.send(HttpMethod.POST, "/manager/loadAllForApp", params, httpCallBack);
    }

    /**
     * 新的消息中心列表刷新的Http请求
     */
    public static void pushLoadMessageListByOrder(int userId, int pageNum, int pageSize, String sort, String status, String cood, String lookAll, String createDateFrom, String createDateTo, HttpCallBack httpCallBack) {
        // Same keys and skip rules as getTaskList, posted to /push/loadMessageListByOrder.
        // loadMessageListByOrder uses that path too, but names its date range selectCreateDateFrom
        // and selectCreateDateTo instead of createDateFrom and createDateTo.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("sort", sort);
        if (!TextUtils.isEmpty(status)) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(cood)) {
            params.put("cood", cood);
        }
        if (!TextUtils.isEmpty(lookAll)) {
            params.put("lookAll", lookAll);
        }
        if (!TextUtils.isEmpty(createDateFrom)) {
            params.put("createDateFrom", createDateFrom);//开始时间
        }
        if (!TextUtils.isEmpty(createDateTo)) {
            params.put("createDateTo", createDateTo);//结束时间
        }
        HttpRequestUtil.send(HttpMethod.POST, "/push/loadMessageListByOrder", params, httpCallBack);
    }

    /**
     * 任务详情的Http请求
     */
    public static void getTaskDetails(int userId, int taskId, String cood, int status, int isMaster, HttpCallBack httpCallBack) {
        // taskId is sent under id. All five keys are put unconditionally, a null cood included, so
        // every call carries the same key set.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("id", taskId);
        params.put("cood", cood);
        params.put("status", status);
        params.put("isMaster", isMaster);
        // sbwxLoadDateForApp posts to this same /manager/loadDateForApp path with only cood, id
        // and userId, leaving out status and isMaster.
        HttpRequestUtil.send(HttpMethod.POST, "/manager/loadDateForApp", params, httpCallBack);
    }

    /**
     * 新的通讯录接口
     */
    public static void getAddressList(String departmentId, String name, HttpCallBack httpCallBack) {
        // The two getAddressList overloads differ by the type of the first argument. A String
        // departmentId selects this one. An int selects the propertyId form below, which sends an
        // empty departmentId and no type key. Here name is dropped when null or empty.
        Map<String, Object> params = new HashMap<>();
        // type is fixed at 1.
        params.put("departmentId", departmentId);
        params.put("type", 1);
        if (!TextUtils.isEmpty(name)) {
            params.put("name", name);//参数——查询的条件
        }
        HttpRequestUtil.send(HttpMethod.POST, "/manager/loadInternalUserForCood", params, httpCallBack);
    }

    /**
     * 抢单 转单
     */
    public static void taskChange(int id, String selectUserIds, int urgentType, HttpCallBack httpCallBack) {
        // The request goes through upload with a null file list. selectUserIds is a single String
        // value, so any list of several ids is combined before this call.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("selectUserIds", selectUserIds);
        // repairOrderStatus is always 2.
        params.put("repairOrderStatus", 2);
        params.put("urgentType", urgentType);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/repair-service/modify", params, null, httpCallBack);

    }

    /**
     * 抢单/转单
     */
    public static void sbwxTaskChange(int id, int propertyId, int publisher, String internalUserId, int urgentType, String repairRemark, String repairPhoto, String time, HttpCallBack httpCallBack) {
        // id is sent as equipmentMaintenanceId and time as repairTime, and every key is put
        // unconditionally. taskAddShebeiWeuhu03 posts to the same path with the same first keys,
        // but without internalUserId, urgentType and repairTime.
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentMaintenanceId", id);
        params.put("propertyId", propertyId);
        params.put("publisher", publisher);
        params.put("internalUserId", internalUserId);
        params.put("urgentType", urgentType);
        params.put("repairRemark", repairRemark);
        params.put("repairPhoto", repairPhoto);
        params.put("repairTime", time);
        HttpRequestUtil.send(HttpMethod.POST, "/work/maintain-details/add", params, httpCallBack);
    }

    /**
     * 接单自己
     */
    public static void taskChangeStatu(String type, int operateUserId, int id, int orderStatus, HttpCallBack httpCallBack) {
        // a and b hold the key names for the new status and for the record id. They start as empty
        // strings and are set by whichever of the four type branches matches. Example: type "BXMK"
        // with id 9, orderStatus 3 and operateUserId 4 posts {id=9, repairOrderStatus=3,
        // operateUserId=4} to /work/repair-service/modify.
        String url = "";
        String a = "";
        String b = "";
        if ("RWLB".equals(type)) {
            url = "/work/details/modify";
            a = "status";
            b = "id";
        } else if ("BXMK".equals(type)) {
            url = "/work/repair-service/modify";
            a = "repairOrderStatus";
            b = "id";
        } else if ("SBWX".equals(type)) {
            url = "/work/maintain-details/modify";
            a = "status";
            b = "id";
        } else if ("BSTS".equals(type)) {
            url = "/work/report-complaint/modify";
            a = "status";
            b = "id";
        }
        Map<String, Object> params = new HashMap<>();
        // b is "id" in all four branches, so only the status key name and the path vary with type.
        params.put(b, id);
        params.put(a, orderStatus);
        // operateUserId goes out only for the BXMK module. The other modules send just the id key
        // and the status key.
        if ("BXMK".equals(type))
            params.put("operateUserId", operateUserId);
        HttpRequestUtil.upload(HttpMethod.POST, url, params, null, httpCallBack);
    }

    /**
     * 接单他人
     */
    public static void taskAccept(String type, int accountId, int id, HttpCallBack httpCallBack) {
        // Handles RWLB, BXMK and SBWX. a is userId in each branch, and b names the module's own
        // record key. Both puts below are guarded, so an accountId or id of 0 or less is left out.
        // Example: taskAccept("SBWX", 12, 40, cb) sends {userId=12, equipmentMaintenanceId=40} to
        // orderEquipmentMaintenance.
        String url = "";
        String a = "";
        String b = "";
        if ("RWLB".equals(type)) {
            url = "/work/task-manager/orderTask";
            a = "userId";
            b = "taskManagerId";
        } else if ("BXMK".equals(type)) {
            url = "/work/repair-service/orderRepair";
            a = "userId";
            b = "repairServiceId";
        } else if ("SBWX".equals(type)) {
            url = "/work/equipment-maintenance/orderEquipmentMaintenance";
            a = "userId";
            b = "equipmentMaintenanceId";
        }
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(a) && accountId > 0)
            params.put(a, accountId);
        if (!TextUtils.isEmpty(b) && id > 0)
            params.put(b, id);
        // The RWLB and BXMK paths are the same ones used by workTaskManagerOrderTask and
        // repairServiceOrderRepair. The latter sends repairServiceId alone, without userId.
        HttpRequestUtil.send(HttpMethod.POST, url, params, httpCallBack);
    }

    /**
     * 完成/驳回
     */
    public static void taskWancheng(String type, int orderId, int orderStatus, int isRepair, String remark, double money, List<File> img, HttpCallBack httpCallBack) {
        // The five key-name variables start empty, and the type branch fills those its module
        // uses. Each put below checks its key name, so a module without that key sends nothing for
        // it. Example: type "RWLB", orderId 8, orderStatus 4 and remark "ok" send {id=8, status=4,
        // remark=ok} plus files to /work/details/modify, and money and isRepair are not sent.
        String url = "";
        String aRemark = "";
        String aOrderId = "";
        String aOrderStatus = "";
        String aOrderMoney = "";
        String aOrderType = "";
        if ("RWLB".equals(type)) {
            url = "/work/details/modify";
            aRemark = "remark";
            aOrderStatus = "status";
            aOrderId = "id";
        } else if ("BXMK".equals(type)) {
            url = "/work/repair-service/modify";
            aRemark = "repairUserRemark";
            aOrderStatus = "repairOrderStatus";
            aOrderId = "id";
            aOrderMoney = "repairMoney";
        } else if ("SBWX".equals(type)) {
            url = "/work/maintain-details/modify";
            aRemark = "completeRemark";
            aOrderStatus = "status";
            aOrderId = "id";
            aOrderType = "isRepair";
        }
        Map<String, Object> params = new HashMap<>();
        // orderId and orderStatus are sent only when positive. The remark is sent only when both
        // its key and the remark argument are non-empty.
        if (!TextUtils.isEmpty(aOrderId) && orderId > 0)
            params.put(aOrderId, orderId);
        if (!TextUtils.isEmpty(aOrderStatus) && orderStatus > 0)
            params.put(aOrderStatus, orderStatus);
        if (!TextUtils.isEmpty(aRemark) && !TextUtils.isEmpty(remark))
            params.put(aRemark, remark);
        // The money and isRepair keys are set only in the BXMK and SBWX branches. So money goes
        // out only for BXMK and isRepair only for SBWX.
        if ("BXMK".equals(type))
            params.put(aOrderMoney, money);
        if ("SBWX".equals(type))
            params.put(aOrderType, isRepair);
        // img goes under the multipart field files for every module. isRepair is boxed as an
        // Integer and money as a Double.
        HttpRequestUtil.upload(HttpMethod.POST, url, "files", img, params, httpCallBack);
    }

    /**
     * reviewUserId is sent for every module under the same key. The type branch picks only the
     * path and the status key name: repairOrderStatus for BXMK, status for RWLB and SBWX.
     */
    public static void taskTongguo(int reviewUserId, String type, int id, int orderStatus, HttpCallBack httpCallBack) {
        String url = "";
        String aOrderId = "";
        String aOrderStatus = "";

        if ("RWLB".equals(type)) {
            url = "/work/details/modify";
            aOrderStatus = "status";
            aOrderId = "id";
        } else if ("BXMK".equals(type)) {
            url = "/work/repair-service/modify";
            aOrderStatus = "repairOrderStatus";
            aOrderId = "id";
        } else if ("SBWX".equals(type)) {
            url = "/work/maintain-details/modify";
            aOrderStatus = "status";
            aOrderId = "id";
        }
        Map<String, Object> params = new HashMap<>();
        // All three keys are put with no checks.
        params.put("reviewUserId", reviewUserId);
        params.put(aOrderId, id);
        params.put(aOrderStatus, orderStatus);
        // This goes through upload with a null file list, as taskChangeStatu and taskBohui do, not
        // through send.
        HttpRequestUtil.upload(HttpMethod.POST, url, params, null, httpCallBack);
    }

    /**
     * a and aRemark are overruleUserIds and overruleRemark in all three branches, and b is always
     * id. Only c, the status key, and the path change with type. overrulerUserIds is one string
     * holding the user ids.
     */
    public static void taskBohui(String type, String overrulerUserIds, int id, int orderStatus, String remark, HttpCallBack httpCallBack) {
        String url = "";
        String aRemark = "";
        String a = "";
        String b = "";
        String c = "";

        if ("RWLB".equals(type)) {
            url = "/work/details/modify";
            a = "overruleUserIds";
            aRemark = "overruleRemark";
            c = "status";
            b = "id";
        } else if ("BXMK".equals(type)) {
            url = "/work/repair-service/modify";
            a = "overruleUserIds";
            aRemark = "overruleRemark";
            c = "repairOrderStatus";
            b = "id";
        } else if ("SBWX".equals(type)) {
            url = "/work/maintain-details/modify";
            a = "overruleUserIds";
            aRemark = "overruleRemark";
            c = "status";
            b = "id";
        }
        Map<String, Object> params = new HashMap<>();
        params.put(b, id);
        params.put(c, orderStatus);
        params.put(a, overrulerUserIds);
        // aRemark is non-empty whenever a branch matched, so the remark value itself is put even
        // when null or empty. Only the key name is checked here.
        if (!TextUtils.isEmpty(aRemark))
            params.put(aRemark, remark);
        HttpRequestUtil.upload(HttpMethod.POST, url, params, null, httpCallBack);
    }

    public static void taskHuifu(int id, int orderStatus, String content, String replyUserId, HttpCallBack httpCallBack) {
        // replyUserId is a string. Files are null in this upload.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", orderStatus);
        params.put("replyUserId", replyUserId);
        params.put("replyRemark", content);
        // workReportComplaintModify posts the same four keys to this path through send02, with
        // replyUserId as an int instead of a string.
        HttpRequestUtil.upload(HttpMethod.POST, "/work/report-complaint/modify", params, null, httpCallBack);
    }

    /**
     * aStar is fixed to evaluationStarLevel and is sent for every module, with the float boxed as
     * a Float. totalScore goes as a Double, and the two score-id lists go as single strings. Only
     * evaluationRemark is optional; it is dropped when null or empty.
     */
    public static void taskPingfen(int evaluationUserId, String type, int orderId, int orderStatus, String evaluationRemark, float evaluationStarLevel, double totalScore, String systemScoreIds, String taskScoreIds, List<File> file, HttpCallBack httpCallBack) {
        String url = "";
        String b = "";
        String c = "";
        String aStar = "evaluationStarLevel";
        // type picks the module.
        if ("RWLB".equals(type)) {
            url = "/work/details/modify";
            c = "status";
            b = "id";
        } else if ("BXMK".equals(type)) {
            url = "/work/repair-service/modify";
            c = "repairOrderStatus";
            b = "id";
        } else if ("SBWX".equals(type)) {
            url = "/work/maintain-details/modify";
            c = "status";
            b = "id";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("evaluationUserId", evaluationUserId);
        params.put("systemScoreIds", systemScoreIds);
        params.put("taskScoreIds", taskScoreIds);
        params.put("totalScore", totalScore);
        // b and c come from the type branch: the id key is always id, and the status key is
        // repairOrderStatus for BXMK and status for RWLB and SBWX.
        params.put(b, orderId);
        params.put(c, orderStatus);
        params.put(aStar, evaluationStarLevel);
        if (!TextUtils.isEmpty(evaluationRemark))
            params.put("evaluationRemark", evaluationRemark);
        HttpRequestUtil.upload(HttpMethod.POST, url, "files", file, params, httpCallBack);
    }

    /**
     * 报修-新的-获取评分列表的http请求
     */
    public static void taskGetPingfenList(int categoryId, int propertyId, String code, HttpCallBack httpCallBack) {
        // A positive categoryId is sent on its own. Otherwise propertyId and code are sent instead
        // and categoryId is left out. Example: (0, 5, "c1", cb) sends {propertyId=5, code=c1},
        // while (3, 5, "c1", cb) sends {categoryId=3}.
        Map<String, Object> params = new HashMap<>();
        if (categoryId > 0) {
            params.put("categoryId", categoryId);
        } else {
            params.put("propertyId", propertyId);
            params.put("code", code);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/work/score/details/loadAllDetailsScore", params, httpCallBack);
    }

    /**
     * 报修-新的-获取系统评分列表的http请求
     */
    public static void taskGetPingfenXitongList(int propertyId, int detailsId, String code, HttpCallBack httpCallBack) {
        // propertyId and detailsId are always put, so a zero detailsId is still sent. code is
        // added only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("detailsId", detailsId);//评分项细节Id
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-manager/loadSystemScore", params, httpCallBack);
    }

    /**
     * 评分项的http请求
     */
    public static void loadAllDetailsScore(int propertyId, int categoryId, String code, HttpCallBack httpCallBack) {
        // Shares its path with taskGetPingfenList but follows other rules. propertyId is always
        // put. categoryId is dropped only when it is -1 or 0, so -2 is still sent. code is added
        // beside any categoryId rather than instead of it.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        if (-1 != categoryId && 0 != categoryId) {
            params.put("categoryId", categoryId);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/work/score/details/loadAllDetailsScore", params, httpCallBack);
    }

    /**
     * 被评分功能的http请求
     */
    public static void getPingfenList(int repairServiceId, int userType, HttpCallBack httpCallBack) {
        // Both ints are put unconditionally. userType here comes from the caller, not from a fixed
        // constant.
        Map<String, Object> params = new HashMap<>();
        params.put("repairServiceId", repairServiceId);
        params.put("userType", userType);
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/loadScheduleForWyApp", params, httpCallBack);
    }

    /**
     * 新建任务的Http请求
     */
    public static void taskNew(int submitUserId, int propertyId, int categoryId, int urgentType, String content, List<File> filegatgeList, HttpCallBack httpCallBack) {
        // content is sent under remark, and categoryId and urgentType go as ints.
        // workTaskManagerAdd posts to the same path with string ids and adds executorIds and
        // repairTime.
        Map<String, Object> params = new HashMap<>();
        params.put("submitUserId", submitUserId);
        params.put("propertyId", propertyId);
        // cycleFixed is always 2.
        params.put("categoryId", categoryId);
        params.put("urgentType", urgentType);
        params.put("remark", content);
        params.put("cycleFixed", 2);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/task-manager/add", "files", filegatgeList, params, httpCallBack);
    }

    /**
     * 新建任务的Http请求
     */
    public static void workTaskManagerAdd(String propertyId, String taskType, String submitUserId,
                                          String remark, String executorIds, List<File> img, int urgentType, String repairTime, HttpCallBack httpCallBack) {
        // taskType is sent under categoryId, and propertyId and submitUserId go as strings, where
        // taskNew sends ints. cycleFixed is 2 in both. executorIds and repairTime are put even
        // when null.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("categoryId", taskType);
        params.put("submitUserId", submitUserId);
        params.put("remark", remark);
        params.put("executorIds", executorIds);
        params.put("urgentType", urgentType);
        params.put("cycleFixed", 2);
        params.put("repairTime", repairTime);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/task-manager/add", "files", img, params, httpCallBack);
    }

    /**
     * The type key is the constant 1 on every call, so the propertyId argument is the only thing
     * that varies.
     */
    public static void taskNewType(int propertyId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // type is fixed at 1.
        params.put("propertyId", propertyId);
        params.put("type", 1);
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-category/loadAll", params, httpCallBack);
    }

    /**
     * 新建设施维修的Http请求
     */
    public static void taskAddShebeiWeuhu(int propertyId, int userId, int accountId, int urgentLevel, String content, List<File> file, HttpCallBack httpCallBack) {
        // userId is sent under id and accountId under publisher. orderStatus 1 and deviceStatus 3
        // are fixed on every call. The request goes to the equipment-maintenance modify path, not
        // add.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("id", userId);
        params.put("publisher", accountId);
        params.put("orderStatus", 1);
        params.put("urgentType", urgentLevel);//紧急程度
        params.put("repairRemark", content);
        params.put("deviceStatus", 3);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/equipment-maintenance/modify", "files", file, params, httpCallBack);
    }

    /**
     * 新建维修的Http请求
     */
    public static void taskAddShebeiWeuhu02(int propertyId, int masterId, int publisher, String content, List<File> file, HttpCallBack httpCallBack) {
        // Sends masterId, publisher and repairRemark with no id key and none of the fixed status
        // values that taskAddShebeiWeuhu adds.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        // Same modify path as taskAddShebeiWeuhu.
        params.put("masterId", masterId);
        params.put("publisher", publisher);
        params.put("repairRemark", content);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/equipment-maintenance/modify", "files", file, params, httpCallBack);
    }

    /**
     * 新建设施维修的维修记录的Http请求
     */
    public static void taskAddShebeiWeuhu03(int equipmentMaintenanceId, int propertyId, int publisher, String content, String picture, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // picture goes through send as a plain string, not as a file part.
        params.put("equipmentMaintenanceId", equipmentMaintenanceId);
        params.put("propertyId", propertyId);
        params.put("publisher", publisher);
        params.put("repairRemark", content);
        params.put("repairPhoto", picture);
        HttpRequestUtil.send(HttpMethod.POST, "/work/maintain-details/add", params, httpCallBack);
    }

    /**
     * 根据手机号查询用户
     */
    public static void userByPhone(String phoneNum, int propertyId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // certificationStatusType is fixed at 2.
        params.put("phone", phoneNum);
        params.put("propertyId", propertyId);
        params.put("certificationStatusType", 2);
        HttpRequestUtil.send(HttpMethod.POST, "/user/loadByPhone", params, httpCallBack);
    }

    /**
     * 新建报修的Http请求
     */
    public static void taskNewBaoxiu(int propertyId, int repairHomeType, int urgentLevel, String content, List<File> file
            , int userId, int myroomId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // userType 1 and repairType 1 are fixed. houseId is always sent here, with no -1 check as
        // in the variants below.
        params.put("userType", 1);
        params.put("repairType", 1);
        params.put("propertyId", propertyId);
        params.put("repairHomeType", repairHomeType);
        params.put("userRemark", content);
        params.put("urgentType", urgentLevel);
        params.put("userId", userId);
        params.put("houseId", myroomId);
        // This eight-argument overload sends repairHomeType and never repairPublicType. The
        // seven-argument taskNewBaoxiu below does the reverse.
        HttpRequestUtil.upload(HttpMethod.POST, "/work/repair-service/add", "files", file, params, httpCallBack);
    }

    public static void taskNewBaoxiu02(int propertyId, int repairHomeType, int urgentLevel, String content, List<File> file
            , int userId, int myroomId, String repairTime, String selectUserIds, HttpCallBack httpCallBack) {
        // Like taskNewBaoxiu, but userType is 2, houseId is optional, and repairTime and
        // selectUserIds are put even when null. Example: myroomId -1 leaves houseId out, while 0
        // is still sent.
        Map<String, Object> params = new HashMap<>();
        // userType 2 and repairType 1 are fixed.
        params.put("userType", 2);
        params.put("repairType", 1);
        params.put("propertyId", propertyId);
        params.put("repairHomeType", repairHomeType);
        params.put("userRemark", content);
        params.put("urgentType", urgentLevel);
        params.put("userId", userId);
        // -1 表示没有房屋，不传 houseId
        if(myroomId != -1)
            params.put("houseId", myroomId);
        params.put("repairTime", repairTime);
        params.put("selectUserIds", selectUserIds);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/repair-service/add", "files", file, params, httpCallBack);
    }

    /**
     * 新建报修的Http请求
     */
    public static void taskNewBaoxiu03(int userType, int repairType, int propertyId, int selectRepairType, int urgentLevel, String content, List<File> file
            , int userId, int myroomId, String repairTime, String selectUserIds, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // userType and repairType come from the caller here, where the other add variants fix
        // them.
        params.put("userType", userType);
        params.put("repairType", repairType);
        // selectRepairType fills repairHomeType when repairType is 1 and repairPublicType when it
        // is 2. Any other repairType sends neither key.
        if(repairType == 1)
            params.put("repairHomeType", selectRepairType);
        else if(repairType == 2)
            params.put("repairPublicType", selectRepairType);
        params.put("propertyId", propertyId);
        params.put("userRemark", content);
        params.put("urgentType", urgentLevel);
        params.put("userId", userId);
        // -1 表示没有房屋，不传 houseId
        if(myroomId != -1)
            params.put("houseId", myroomId);
        // repairTime and selectUserIds are put even when null, as in taskNewBaoxiu02.
        params.put("repairTime", repairTime);
        params.put("selectUserIds", selectUserIds);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/repair-service/add", "files", file, params, httpCallBack);
    }

    /**
     * 新建报修服务的Http请求
     */
    public static void taskNewBaoxiu(int userId, int propertyId, int repairPublicType, int urgentType, String userRemark, List<File> filegatgeList, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // userType 2 and repairType 2 are fixed. This overload has fewer parameters than the other
        // taskNewBaoxiu, so a call binds by argument count.
        params.put("userType", 2);
        params.put("repairType", 2);
        params.put("propertyId", propertyId);
        params.put("userId", userId);
        params.put("repairPublicType", repairPublicType);
        params.put("userRemark", userRemark);
        params.put("urgentType", urgentType);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/repair-service/add", "files", filegatgeList, params, httpCallBack);
    }


    /**
     * 报修类型
     */
    public static void taskNewBaoxiuType(String typeCode, HttpCallBack httpCallBack) {
        // Builds the same GET request as getloadAllByType: the same path and the same single
        // typeCode key.
        Map<String, Object> params = new HashMap<>();
        params.put("typeCode", typeCode);
        HttpRequestUtil.send(HttpMethod.GET, "/dictionary/loadAllByType", params, httpCallBack);
    }

    /**
     * 查询现金缴费配置：是否配置项目的http请求
     */
    public static void loadAllJiageList(int propertyId, HttpCallBack httpCallBack) {
        // GET with propertyId as the only key. It goes to a repair-service path, though the method
        // name speaks of prices.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.GET, "/work/repair-service/loadAllByProperty", params, httpCallBack);
    }


    /**
     * 新建设施的Http请求
     */
    public static void taskNewShebei(int propertyId, String name, List<File> filegatgeList, int category, int importantLevel, int buildingId, int floor, int housingId, String address,
                                     String supplierName, String equipmentBrand, String equipmentModel, String equipmentManufacturer, String equipmentBuildAddress, String serialNumber, String buildDate,
                                     int warrantyDuration, String timeUnit, String warrantyDeadline, String remark, String activationDate, String accountEntryDate, String repairPlace,
                                     String repairPhone, String responsible, int internalUserId, HttpCallBack httpCallBack) {
        // Four keys are always sent: propertyId, name, categoryId (filled from category) and
        // importantLevel. Each optional int after them is sent only when positive, and each
        // optional string only when non-empty, so 0 or "" means not set. Example: buildingId 0,
        // floor 3 and an empty address send floor=3 but neither buildingId nor address.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("name", name);
        params.put("categoryId", category);
        params.put("importantLevel", importantLevel);
        if (buildingId > 0)
            params.put("buildingId", buildingId);
        if (floor > 0)
            params.put("floor", floor);
        if (housingId > 0)
            params.put("housingId", housingId);
        if (!TextUtils.isEmpty(address))
            params.put("address", address);
        if (!TextUtils.isEmpty(supplierName))
            params.put("supplierName", supplierName);
        if (!TextUtils.isEmpty(equipmentBrand))
            params.put("equipmentBrand", equipmentBrand);
        if (!TextUtils.isEmpty(equipmentModel))
            params.put("equipmentModel", equipmentModel);
        if (!TextUtils.isEmpty(equipmentManufacturer))
            params.put("equipmentManufacturer", equipmentManufacturer);
        if (!TextUtils.isEmpty(equipmentBuildAddress))
            params.put("equipmentBuildAddress", equipmentBuildAddress);
        if (!TextUtils.isEmpty(serialNumber))
            params.put("serialNumber", serialNumber);
        if (!TextUtils.isEmpty(buildDate))
            params.put("buildDate", buildDate);
        // warrantyDuration and timeUnit are checked separately, so a duration can go out without
        // its unit, or a unit without a duration.
        if (warrantyDuration > 0)
            params.put("warrantyDuration", warrantyDuration);
        if (!TextUtils.isEmpty(timeUnit))
            params.put("timeUnit", timeUnit);
        if (!TextUtils.isEmpty(warrantyDeadline))
            params.put("warrantyDeadline", warrantyDeadline);
        if (!TextUtils.isEmpty(remark))
            params.put("remark", remark);
        if (!TextUtils.isEmpty(activationDate))
            params.put("activationDate", activationDate);
        if (!TextUtils.isEmpty(accountEntryDate))
            params.put("accountEntryDate", accountEntryDate);

        if (!TextUtils.isEmpty(repairPlace))
            params.put("repairPlace", repairPlace);
        if (!TextUtils.isEmpty(repairPhone))
            params.put("repairPhone", repairPhone);
        if (!TextUtils.isEmpty(responsible))
            params.put("responsible", responsible);
        if (internalUserId > 0)
            params.put("internalUserId", internalUserId);
        // Files go under the multipart field files to the equipment-maintenance add path, while
        // taskAddShebeiWeuhu sends its files to the modify path.
        HttpRequestUtil.upload(HttpMethod.POST, "/work/equipment-maintenance/add", "files", filegatgeList, params, httpCallBack);
    }

    /**
     * 新的新建设施类型http的请求
     */
    public static void taskNewShebeiType(int propertyId, HttpCallBack httpCallBack) {
        // GET with propertyId only. The device categories returned here are the source
        // getCityAddress also reads, through a different path.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.GET, "/work/device-category/loadAllByProperty", params, httpCallBack);
    }

    /***
     * 获取通讯录
     */
    public static void getAddressList(int propertyId, String name, HttpCallBack httpCallBack) {
        // name is put even when null or empty, and departmentId is always the empty string, so
        // this form never carries a department id. Unlike the String overload it sends propertyId
        // and no type key.
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("departmentId", "");
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/loadInternalUserForCood", params, httpCallBack);
    }

    /***
     * 维保我的通讯录接口
     */
    public static void loadAddressBookByUser( String internalUserId, HttpCallBack httpCallBack) {
        // GET with internalUserId as a string. No property or name key is sent.
        Map<String, Object> params = new HashMap<>();
        params.put("internalUserId",  internalUserId);
        HttpRequestUtil.send(HttpMethod.GET, "/manager/loadAddressBookByUser", params, httpCallBack);
    }

    /***
     * 访客邀请
     */
    public static void getVisitorList(int visitStatus, String name, HttpCallBack httpCallBack) {
        // name is sent as visitorName. propertyId is read with Integer.parseInt from the stored
        // user's property id, so a null or non-numeric stored value throws NumberFormatException
        // before send runs, and the callback is then never called.
        Map<String, Object> params = new HashMap<>();
        // The propertyId key is filled from the stored user below.
        params.put("visitStatus", visitStatus);
        params.put("visitorName", name);
        params.put("propertyId", Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()));
        HttpRequestUtil.send(HttpMethod.POST, "/access/visitor-info/loadForApp", params, httpCallBack);
    }

    /***
     * 设施获取城市
     */
    public static void getCityAddress(int propertyId, HttpCallBack httpCallBack) {
        // GET to the device-category select path with one int key. getStreet below follows the
        // same one-key GET pattern on an equipment-maintenance path.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.GET, "/work/device-category/loadAllBySelect", params, httpCallBack);
    }

    /***
     * 设施获取街道
     */
    public static void getStreet(int categoryId, HttpCallBack httpCallBack) {
        // categoryId is the only key. No propertyId is sent, so the category id alone scopes the
        // lookup.
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        HttpRequestUtil.send(HttpMethod.GET, "/work/equipment-maintenance/loadAllByCategory", params, httpCallBack);
    }

    /**
     * 维护记录
     */
    public static void serviceOrderHttp(int pageNum, int pageSize, int equipmentId, int type, HttpCallBack httpCallBack) {
        // Paged record query keyed by equipmentId. maintenanceLoadRecord sends the same paging and
        // type keys but names the record equipmentMaintenanceId and posts to
        // /work/maintain-details/loadRecord.
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentId", equipmentId);
        params.put("type", type);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectSignInDetails/maintenanceRecord", params, httpCallBack);
    }

    /**
     * 新的维护记录
     */
    public static void maintenanceLoadRecord(int pageNum, int pageSize, int equipmentMaintenanceId, int type, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("equipmentMaintenanceId", equipmentMaintenanceId);
        params.put("type", type);
        HttpRequestUtil.send(HttpMethod.POST, "/work/maintain-details/loadRecord", params, httpCallBack);
    }

    /**
     * 设施详情
     */
    public static void equipmentDetailHttp(int EquipmentId, HttpCallBack httpCallBack) {
        // EquipmentId is sent as equipmentMaintenanceId over GET. equipmentDetail builds this
        // identical request.
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentMaintenanceId", EquipmentId);
        HttpRequestUtil.send(HttpMethod.GET, "/work/equipment-maintenance/loadOne", params, httpCallBack);
    }

    public static void shebeiDetails(String qrCode, HttpCallBack httpCallBack) {
        // qrCode is put as given, so a null code still adds the key to the GET.
        Map<String, Object> params = new HashMap<>();
        params.put("qrCode", qrCode);
        HttpRequestUtil.send(HttpMethod.GET, "/work/equipment-maintenance/loadOneByCode", params, httpCallBack);
    }

    /**
     * 通知公告列表的网络请求
     */
    public static void getGongGaoList(int pageNum, int pageSize, int propertyId, String queryStr, int type, HttpCallBack httpCallBack) {
        // All five keys are always put, queryStr even when null or empty. type is an int filter
        // beside the paging keys.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);
        params.put("queryStr", queryStr);
        params.put("type", type);
        HttpRequestUtil.send(HttpMethod.POST, "/inforelease/community-announcement/loadAllByQuery", params, httpCallBack);
    }

    public static void getGongGaoDetail(int id, HttpCallBack httpCallBack) {
        // The int id goes out as communityAnnouncementId over GET.
        Map<String, Object> params = new HashMap<>();
        params.put("communityAnnouncementId", id);
        HttpRequestUtil.send(HttpMethod.GET, "/inforelease/community-announcement/loadOne", params, httpCallBack);
    }

    /**
     * 通知公告 的置顶/撤回
     */
    public static void getGongGaoChange(int id, int top, String status, HttpCallBack httpCallBack) {
        // id is always sent. top is dropped when 0 or negative, and status when null or empty, so
        // one call can change either field alone. Example: (4, 0, "2", cb) sends {id=4, status=2},
        // while (4, 1, "", cb) sends {id=4, top=1}.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        if (top > 0)
            params.put("top", top);
        if (!TextUtils.isEmpty(status))
            params.put("status", status);
        HttpRequestUtil.upload(HttpMethod.POST, "/inforelease/community-announcement/modify", params, null, httpCallBack);
    }

    /**
     * 名单的网络请求
     */
    public static void mingDan(int pageNum, int pageSize, int communityAnnouncementId, HttpCallBack httpCallBack) {
        // Paged list for one communityAnnouncementId. All three keys are put unconditionally.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("communityAnnouncementId", communityAnnouncementId);
        HttpRequestUtil.send(HttpMethod.POST, "/inforelease/active-personnel/loadAllByQuery", params, httpCallBack);
    }

    /**
     * 看房记录
     */
    public static void lookRoom(int propertyId, int status, HttpCallBack httpCallBack) {
        // Both ints are put with no check, so status 0 is sent as a real filter value.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("status", status);
        HttpRequestUtil.send(HttpMethod.POST, "/business/look-room/loadForApp", params, httpCallBack);
    }

    /**
     * 看房列表跟进请求
     */
    public static void lookRoomOk(int id, HttpCallBack httpCallBack) {
        // status is the constant 1 on every call, so this method can only set that one status.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", 1);
        HttpRequestUtil.send(HttpMethod.POST, "/business/look-room/modify", params, httpCallBack);
    }

    /**
     * 看房记录【联系】【完成】
     */
    public static void loadDateForApp(String type, int id, int propertyId, HttpCallBack httpCallBack) {
        // The String first argument selects this overload. The (int, int) loadDateForApp posts
        // patrol details instead. type, id and propertyId are all put unconditionally.
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("id", id);//id 跟进ID
        params.put("propertyId", propertyId);//小区ID
        HttpRequestUtil.send(HttpMethod.POST, "/business/look-room/loadDateForApp", params, httpCallBack);
    }

    /**
     * 按类型查询字典
     */
    public static void getloadAllByType(String typeCode, HttpCallBack httpCallBack) {
        // Identical request to taskNewBaoxiuType. repairRequestReply, by contrast, sends its code
        // under fieldName to a POST path.
        Map<String, Object> params = new HashMap<>();
        params.put("typeCode", typeCode);
        HttpRequestUtil.send(HttpMethod.GET, "/dictionary/loadAllByType", params, httpCallBack);
    }

    /**
     * 所有楼栋
     */
    public static void getAllLoudong(int propertyId, HttpCallBack httpCallBack) {
        // GET with propertyId only.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.GET, "/building/loadAllBySelectForAPP", params, httpCallBack);
    }

    /**
     * 楼层
     */
    public static void getLoadHouseNumByF(int buildingId, String buildingFloor, HttpCallBack httpCallBack) {
        // buildingFloor is a string sent under floor, while taskNewShebei sends floor as a
        // positive int.
        Map<String, Object> params = new HashMap<>();
        params.put("buildingId", buildingId);
        params.put("floor", buildingFloor);
        // 楼栋ID buildingId 楼层 floor
        HttpRequestUtil.send(HttpMethod.POST, "/housing/loadHouseNumByF", params, httpCallBack);
    }

    /**
     * 房间
     */
    public static void getHouseList(int buildingId, HttpCallBack httpCallBack) {
        // buildingId is the only key, so the request is not filtered by floor, unlike
        // getLoadHouseNumByF.
        Map<String, Object> params = new HashMap<>();
        params.put("buildingId", buildingId);
        HttpRequestUtil.send(HttpMethod.POST, "/housing/loadHouseNumGroupBuild", params, httpCallBack);
    }

    /**
     * 抄表查找-查询数据
     */
    public static void getLoadDateForApp(int buildingId, String doorNum, int meterType, HttpCallBack httpCallBack) {
        // doorNum is sent as housingNum. This three-key form queries, and getLoadDateForApp02
        // posts to the same path with the reading values added.
        Map<String, Object> params = new HashMap<>();
        params.put("buildingId", buildingId);
        params.put("housingNum", doorNum);
        params.put("meterType", meterType);
        HttpRequestUtil.send(HttpMethod.POST, "/work/meter-reading-data/loadDateForApp", params, httpCallBack);
    }

    /**
     * 抄表数据提交
     */
    public static void getLoadDateForApp02(int buildingId, String doorNum, int meterType, int userId, Double currentData, Double magnification, String remarks, HttpCallBack httpCallBack) {

        Map<String, Object> params = new HashMap<>();
        // Same path as getLoadDateForApp. The two Double arguments are put as given, null
        // included.
        params.put("buildingId", buildingId);
        params.put("housingNum", doorNum);
        params.put("meterType", meterType);
        params.put("userId", userId);
        // currentData and magnification are boxed Doubles, so a null reading stays null in the map
        // instead of becoming 0.
        params.put("currentData", currentData);
        params.put("magnification", magnification);
        params.put("remarks", remarks);
        HttpRequestUtil.send(HttpMethod.POST, "/work/meter-reading-data/loadDateForApp", params, httpCallBack);
    }

    /**
     * 后台推送的的消息列表
     */
    public static void loadPushMsg(int propertyId, int userId, int appType, HttpCallBack httpCallBack) {
        // All three ints are put unconditionally. appType separates message lists per app type,
        // the same key loadUnreadCount and messageReaded use.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("userId", userId);
        params.put("appType", appType);
        HttpRequestUtil.send(HttpMethod.POST, "/push/loadPushMsg", params, httpCallBack);
    }

    /**
     * 根据岗位获取的(工作台)所有东西
     */
    public static void loadAllIdsByUser(int propertyId, int appId, int jobId, HttpCallBack httpCallBack) {
        // Same path and keys as loadGongzuotai02. The only difference is the parameter order, so
        // check positional arguments when switching between the two.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("appId", appId);
        params.put("jobId", jobId);
        HttpRequestUtil.send(HttpMethod.POST, "/menuRole/loadAllByJob", params, httpCallBack);
    }

    /**
     * 得到功能组
     */
    public static void loadGongzuotai(int userId, HttpCallBack httpCallBack) {
        // Only userId is sent, to loadJurisdictionByJob. The job-based menu query needs
        // loadAllIdsByUser or loadGongzuotai02 instead.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpRequestUtil.send(HttpMethod.POST, "/menuRole/loadJurisdictionByJob", params, httpCallBack);

    }

    /**
     * 得到功能组
     */
    public static void loadGongzuotai02(int appId, int jobId, int propertyId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // Same path as loadAllIdsByUser with arguments in a different order.
        params.put("appId", appId);
        params.put("jobId", jobId);
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/menuRole/loadAllByJob", params, httpCallBack);

    }

    /**
     * 轮询是否有新的消息
     */
    public static void loadUnreadCount(int userId, int appType, HttpCallBack httpCallBack) {
        // Sends the same two keys as messageReaded, which posts to setReadStatus instead. Both
        // keys are always put.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appType", appType);
        HttpRequestUtil.send(HttpMethod.POST, "/push/loadUnreadCount", params, httpCallBack);
    }

    /**
     * 消息已读
     */
    public static void messageReaded(int userId, int appType, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("appType", appType);
        HttpRequestUtil.send(HttpMethod.POST, "/push/setReadStatus", params, httpCallBack);
    }

    public static void loadByQuery(int pageNum, int pageSize, int type, int propertyId, String queryStr, HttpCallBack httpCallBack) {
        // propertyId and queryStr are both sent unconditionally.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        params.put("propertyId", propertyId);// 小区ID
        params.put("queryStr", queryStr);// 查询条件
        // type is an int filter sent beside the paging keys. A null queryStr is still placed in
        // the map.
        HttpRequestUtil.send(HttpMethod.POST, "/warehouse/materialScience/loadByQuery", params, httpCallBack);
    }

    /**
     * 物料申请提交
     */
    public static void materialsSubmit(int submitUserId, String content, String reason, int propertyId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // submitUserId is sent as userId.
        params.put("userId", submitUserId);
        params.put("content", content);
        params.put("reason", reason);
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/warehouse/application/add", params, httpCallBack);
    }

    /**
     * 出入库记录
     */
    public static void outGoingRecordHttp(int pageNum, int pageSize, int userId, HttpCallBack httpCallBack) {
        // Filtered by userId alone; no propertyId is sent, unlike applicationRecordHttp.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", userId);
        HttpRequestUtil.send(HttpMethod.POST, "/warehouse/outgoingRecord/loadByQuery", params, httpCallBack);

    }

    /**
     * 申请记录
     */
    public static void applicationRecordHttp(int pageNum, int pageSize, int propertyId, String queryStr, HttpCallBack httpCallBack) {
        // Same paging pattern as wareHouseLoadAllInApp on a different path. queryStr is put even
        // when null.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);
        params.put("queryStr", queryStr);
        HttpRequestUtil.send(HttpMethod.POST, "/warehouse/application/loadAllByQuery", params, httpCallBack);
    }

    /**
     * 拒绝
     */
    public static void rejectHtt(int id, int reviewUserId, String remark, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // remark is sent as rejection.
        params.put("applicationRecordId", id);
        params.put("reviewUserId", reviewUserId);
        params.put("rejection", remark);
        HttpRequestUtil.send(HttpMethod.POST, "/warehouse/application/reject", params, httpCallBack);
    }

    /**
     * 同意
     */
    public static void adoptHttp(int id, int userId, HttpCallBack httpCallBack) {
        // userId is sent as reviewUserId, the key rejectHtt also uses, with the record id under
        // applicationRecordId.
        Map<String, Object> params = new HashMap<>();
        params.put("applicationRecordId", id);
        params.put("reviewUserId", userId);
        HttpRequestUtil.send(HttpMethod.POST, "/warehouse/application/adopt", params, httpCallBack);
    }

//--------------------------------请假-----------------------

    /**
     * 请假审批
     */
    public static void vactionShenPi(int pageNum, int pageSize, int propertyId, String userId, String time, HttpCallBack httpCallBack) {
        // userId goes out as reviewUserId. time must not be null, and an empty string leaves
        // selectTime out. vactionShenQing and vactionOrderLoadByQuery post to this same path and
        // differ only in the keys they send.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);
        params.put("reviewUserId", userId);
        if (!time.equals("")) {
            params.put("selectTime", time);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/loadByQuery", params, httpCallBack);
    }

    /**
     * 请假订单详情页面
     */
    public static void vacationLoadOneDetailForApp(int vacationId, int userId, HttpCallBack httpCallBack) {
        // Both ints are put unconditionally to loadOneDetailForAPP.
        Map<String, Object> params = new HashMap<>();
        params.put("vacationId", vacationId);
        params.put("userId", userId);
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/loadOneDetailForAPP", params, httpCallBack);
    }

    /**
     * 请假状态修改
     */
    public static void vacationModify(int id, int status, HttpCallBack httpCallBack) {
        // Sends only id and status, with no reviewer or remark key.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/modify", params, httpCallBack);
    }

    /**
     * 我的请假
     */

    public static void vactionShenQing(int pageNum, int pageSize, int propertyId, String currentUser, String time, HttpCallBack httpCallBack) {
        // currentUser goes as userId, and time goes as createDate with no emptiness check, unlike
        // the selectTime handling in vactionShenPi.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);// 小区ID
        params.put("userId", currentUser);
        params.put("createDate", time);
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/loadByQuery", params, httpCallBack);
    }

    /**
     * 待完成的
     */
    public static void vactionOrderLoadByQuery(int pageNum, int pageSize, int propertyId, String currentUser, HttpCallBack httpCallBack) {
        // status is fixed to the string "2", so this form always asks for that single status, sent
        // as a String rather than an int.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);// 小区ID
        params.put("userId", currentUser);
        params.put("status", "2");
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/loadByQuery", params, httpCallBack);
    }

    /**
     * 请假提交
     */
    public static void vacationSubmit(int propertyId, int timeUnit, String startTime, String endTime, int dateTimeCountPick, int vacationType, int currentUser, String item, String reviewUserIds, String photos, String copyGive, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // photos and copyGive are sent as plain strings, not file parts.
        params.put("propertyId", propertyId);
        params.put("timeUnit", timeUnit);
        params.put("vacationDateFrom", startTime);
        params.put("vacationDateTo", endTime);
        // dateTimeCountPick is sent as vacationTime and item as reason. timeUnit is an int here,
        // where taskNewShebei sends timeUnit as a string.
        params.put("vacationTime", dateTimeCountPick);
        params.put("vacationType", vacationType);
        params.put("userId", currentUser);
        params.put("reason", item);
        params.put("reviewUserIds", reviewUserIds);
        params.put("photos", photos);
        params.put("copyGive", copyGive);
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/add", params, httpCallBack);
    }

    /**
     * 请假类型
     */
    public static void dictionaryType(HttpCallBack httpCallBack) {
        // Takes no data arguments; fieldName is fixed to vacationType.
        Map<String, Object> params = new HashMap<>();
        params.put("fieldName", "vacationType");
        HttpRequestUtil.send(HttpMethod.GET, "/dictionary/loadAllByFieldName", params, httpCallBack);
    }

    /**
     * 请假图片上传
     */

    public static void pictureUp(String propertyId, List<File> filegatgeList, HttpCallBack httpCallBack) {
        // Files go under the multipart field multipartFiles, the only upload in this class that
        // does not use files. propertyId is a String here.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);// 小区ID
        HttpRequestUtil.upload(HttpMethod.POST, "/download/updatePictures", "multipartFiles", filegatgeList, params, httpCallBack);
    }

    /**
     * 通过
     */
    public static void adoptShenHeiHttp(int vacationId, int currentUser, HttpCallBack httpCallBack) {
        // vacationId and currentUser are always put, the user under userId.
        Map<String, Object> params = new HashMap<>();
        params.put("vacationId", vacationId);
        params.put("userId", currentUser);
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/adopt", params, httpCallBack);
    }

    /**
     * 驳回
     */
    public static void vacationRejectHttp(int vacationId, int currentUser, String remark, HttpCallBack httpCallBack) {
        // remark is sent as rejection, the same key rejectHtt and inforeleaseReject use.
        Map<String, Object> params = new HashMap<>();
        params.put("vacationId", vacationId);
        params.put("userId", currentUser);
        params.put("rejection", remark);
        HttpRequestUtil.send(HttpMethod.POST, "/vacation/reject", params, httpCallBack);
    }

    //---------------------------------吃饭-------------------------------
    public static void mealOrderDetails(int pageNum, int pageSize, int userId, String status, String sort, HttpCallBack httpCallBack) {
        // status and sort are put even when null or empty.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", userId);
        params.put("status", status);
        params.put("sort", sort);//排序字段
        HttpRequestUtil.send(HttpMethod.POST, "/mealOrderDetails/loadAllForApp", params, httpCallBack);
    }

    /**
     * 电话联系取用餐详情接口
     */
    public static void employeeTasks(int propertyId, String time, HttpCallBack httpCallBack) {
        // time is sent under nextTime, unconditionally.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("nextTime", time);
        HttpRequestUtil.send(HttpMethod.POST, "/mealOrderDetails/employeeTasks", params, httpCallBack);
    }

    /**
     * 点位
     */
    public static void patrolSpot(int pageNum, int pageSize, int propertyId, HttpCallBack httpCallBack) {
        // Plain paged query by propertyId.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);// 小区ID
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolSpot/loadAllByQuery", params, httpCallBack);
    }

    /**
     * 保洁人员
     */
    public static void loadDepartmentStaff(int propertyId, int type, String name, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("type", type);
        // name must not be null. An empty string sends no name filter.
        if (!name.equals("")) {
            params.put("name", name);
        }
        // patrolDepartmentStaff posts to this same path with an empty map.
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/loadDepartmentStaff", params, httpCallBack);
    }

    /**
     * 派单
     */
    public static void dispatch(int id, String executor, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // inspectionDetailsDispatch sends the same keys to its own path.
        params.put("executor", executor);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/dispatch", params, httpCallBack);
    }

    /**
     * 派单
     */
    public static void inspectionDetailsDispatch(int id, String executor, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("executor", executor);
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/dispatch", params, httpCallBack);
    }

    /**
     * 派单
     */
    public static void detailDispatch(int id, int executor,String time, HttpCallBack httpCallBack) {
        // executor is an int here, where dispatch and inspectionDetailsDispatch take a String.
        // time is sent as doorTime.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("executor", executor);
        params.put("doorTime", time);
        HttpRequestUtil.send(HttpMethod.POST, "/mealOrderDetails/dispatch", params, httpCallBack);
    }

    /**
     * 订单详情
     */
    public static void loadDateForAppDetails(int mealOrderDetailsId, HttpCallBack httpCallBack) {
        // The int id goes out as mealOrderDetailsId.
        Map<String, Object> params = new HashMap<>();
        params.put("mealOrderDetailsId", mealOrderDetailsId);
        HttpRequestUtil.send(HttpMethod.POST, "/mealOrderDetails/loadDateForApp", params, httpCallBack);
    }

    /**
     * 预订详情
     */
    public static void mealLoadAllMeal(int propertyId, HttpCallBack httpCallBack) {
        // GET with propertyId only.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.GET, "/meal/loadAllMeal", params, httpCallBack);
    }

    /**
     * 订单列表
     */
    public static void mealLoadAllByQueray(int pageNum, int pageSize, int propertyId, int status, HttpCallBack httpCallBack) {
        // status is an int, where mealOrderDetails sends it as a String.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);// 小区ID
        params.put("status", status);
        HttpRequestUtil.send(HttpMethod.POST, "/meal/loadAllByQuery", params, httpCallBack);
    }

    /**
     * 楼栋
     */
    public static void buildingLoadPropertyBuild(String propertyId, HttpCallBack httpCallBack) {
        // propertyId is a String here and goes out over GET.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);// 小区ID
        HttpRequestUtil.send(HttpMethod.GET, "/building/loadPropertyBuild", params, httpCallBack);
    }

    /**
     * building-list送餐列表
     */
    public static void mealRecordLoadServiceByQuery(int page, int pageSize, int propertyId, String buildingNum, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // The page number is sent as page, not pageNum.
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);// 小区ID
        params.put("buildingNum", buildingNum);// 楼号ID
        HttpRequestUtil.send(HttpMethod.POST, "/mealRecord/loadServiceByQuery", params, httpCallBack);
    }

    /**
     * 接单
     */
    public static void detailDispatchReceipt(int id, int userId, HttpCallBack httpCallBack) {
        // id and userId are always put; detailDispatch is the call that assigns an executor first.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        HttpRequestUtil.send(HttpMethod.POST, "/mealOrderDetails/receipt", params, httpCallBack);
    }

    /**
     * 完成订单
     */
    public static void orderComplete(int id, String completeRemark, String imagePath, int executor, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // imagePath is a string, not a file part.
        params.put("completeRemark", completeRemark);
        params.put("completePhoto", imagePath);
        params.put("executor", executor);
        HttpRequestUtil.send(HttpMethod.POST, "/mealOrderDetails/orderComplete", params, httpCallBack);
    }


    public static void patrolDetailsLoadAllForApp(int pageNum, int pageSize, int userId, String status, int propertyId, int situationStatus, int signInStatus, String time, String time02, String sort, String queryStr, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // Example: sort "", queryStr null, situationStatus -1, signInStatus 0 and both times ""
        // send pageNum, pageSize, userId, status, propertyId, queryStr=null and signInStatus=0.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // userId and status are both sent unconditionally.
        params.put("userId", userId);
        params.put("status", status);
        params.put("propertyId", propertyId);// 小区ID
        // sort, time and time02 are tested with equals and must not be null. queryStr (the search
        // text) uses the reversed form, so a null queryStr is still put.
        if(!sort.equals("")) {
            params.put("sort", sort);
        }
        if(!"".equals(queryStr)) {
            params.put("queryStr", queryStr);
        }
        // -1 marks situationStatus or signInStatus as unset. 0 and every other value are sent.
        if(situationStatus != -1){
            params.put("situationStatus", situationStatus);
        }
        if(signInStatus != -1){
            params.put("signInStatus", signInStatus);
        }
        if (!time.equals("")) {
            params.put("selectCreateDateFrom", time);
        }
        if (!time02.equals("")) {
            params.put("selectCreateDateTo", time02);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/loadAllForApp", params, httpCallBack);
    }

    /**
     * 数量
     */
    public static void patrolDetailsLoadCount(String userId, String propertyId, HttpCallBack httpCallBack) {
        // Both ids are Strings here and are put even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/loadOrderCountForApp", params, httpCallBack);
    }

    /***
     * 消息
     */
    public static void loadMessageListByOrder(int pageNum, int pageSize, int userId, String status, int propertyId, String sort, int messageType, String dateFrom, String dateTo, String lookAll, HttpCallBack httpCallBack) {
        // lookAll, dateFrom and dateTo are tested with equals and must not be null. An empty
        // string leaves each one out. messageType -1 marks it as unset, while status and sort are
        // always put.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", userId);
        params.put("status", status);
        params.put("propertyId", propertyId);// 小区ID
        params.put("sort", sort);
        if (!lookAll.equals("")) {
            params.put("lookAll", lookAll);
        }
        if(messageType != -1){
            params.put("messageType", messageType);
        }
        if (!dateFrom.equals("")) {
            params.put("selectCreateDateFrom", dateFrom);
        }
        if (!dateTo.equals("")) {
            params.put("selectCreateDateTo", dateTo);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/push/loadMessageListByOrder", params, httpCallBack);
    }


    /**
     * 编辑专用的http请求
     */
    public static void patrolDepartmentStaff(HttpCallBack httpCallBack) {
        // Sends an empty map, declared as HashMap rather than Map, so no property, type or name
        // key goes out.
        HashMap<String, Object> params = new HashMap<>();
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/loadDepartmentStaff", params, httpCallBack);
    }

    public static void patrolPlanLoadAllByQuery(int pageNum, int pageSize, int propertyId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // All three ints are put unconditionally.
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolPlan/loadAllByQuery", params, httpCallBack);
    }

    /**
     * 添加巡查计划的http请求
     */
    public static void patrolplan(int propertyId, String name, String patrolTime, int isOrder, int timeIntervalType, int errorMin, int userId, int advanceMin, int userCounts, int checkMode, String patrolSpotDetailList, String patrolTimeIntervalList, String todoString, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // All twelve map keys are put unconditionally, so zero counts and null strings are sent as
        // they are.
        params.put("propertyId", propertyId);
        params.put("name", name);
        params.put("patrolTime", patrolTime);
        // patrolSpotDetailList and patrolTimeIntervalList carry the two lists as strings.
        params.put("isOrder", isOrder);
        params.put("timeIntervalType", timeIntervalType);
        params.put("errorMin", errorMin);
        params.put("userId", userId);
        params.put("advanceMin", advanceMin);
        params.put("userCounts", userCounts);
        params.put("checkMode", checkMode);
        params.put("patrolSpotDetailList", patrolSpotDetailList);
        params.put("patrolTimeIntervalList", patrolTimeIntervalList);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolPlan/add", params, httpCallBack);
    }

    /***
     * 维保任务的执行
     */

    public static void loadDateForApp(int userId, int patrolDetailsId, HttpCallBack httpCallBack) {
        // The int overload of loadDateForApp; patrolDetailsId and userId are both always put.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("patrolDetailsId", patrolDetailsId);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/loadDateForApp", params, httpCallBack);
    }

    public static void equpmentLoadDateForApp(int userId, int inspectionDetailsId, int status, HttpCallBack httpCallBack) {
        // Builds exactly the same request as inspectionDetailsLoadDateForApp.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("inspectionDetailsId", inspectionDetailsId);
        params.put("status", status);
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/loadDateForApp", params, httpCallBack);
    }

    /**
     * 处理订单
     */
    public static void modifyStatus(int id, int status, HttpCallBack httpCallBack) {
        // id and status are sent to the patrol-plan modifyStatus path.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolPlan/modifyStatus", params, httpCallBack);
    }

    /**
     * 删除巡查计划
     */
    public static void patrolPlanDelete(int patrolPlanId, HttpCallBack httpCallBack) {
        // The delete is sent with HttpMethod.GET, and patrolPlanId is the only key.
        Map<String, Object> params = new HashMap<>();
        params.put("patrolPlanId", patrolPlanId);
        HttpRequestUtil.send(HttpMethod.GET, "/patrol/patrolPlan/delete", params, httpCallBack);
    }

    /**
     * 接单请求
     */
    public static void patrolDetailsReceipt(int id, int currentUser, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // currentUser is sent as userId.
        params.put("id", id);
        params.put("userId", currentUser);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/receipt", params, httpCallBack);
    }

    /**
     * 以上是 保洁维保部分
     */

    //-----------------------------------以下是PDA维保部分-----------------------------
    /**
     * 设备巡视的Http请求
     */
    public static void inspectionDetailsLoadAllforapp(int pageNum, int pageSize, int userId, String status, int propertyId, int urgentType, String time, String time02, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", userId);
        params.put("propertyId", propertyId);// 小区ID
        // status must not be null and is sent only when non-empty. The same rule
        // applies to time and time02 below.
        if (!status.equals("")) {
            params.put("status", status);
        }
        if (urgentType != -1) {
            params.put("urgentType", urgentType);
        }
        if (!time.equals("")) {
            params.put("selectCreateDateFrom", time);
        }
        if (!time02.equals("")) {
            params.put("selectCreateDateTo", time02);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/loadAllForApp", params, httpCallBack);
    }

    /**
     * 设备巡视的Http请求
     */
    public static void inspectionDetailsLoadAllforapp02(int pageNum, int pageSize, int userId, String status, int propertyId, int urgentType, String time, String time02, HttpCallBack httpCallBack) {
        // Same keys and rules as inspectionDetailsLoadAllforapp except the date range, which goes
        // under patrolTimeFrom and patrolTimeTo. status, time and time02 must not be null.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("userId", userId);
        params.put("propertyId", propertyId);// 小区ID
        if (!status.equals("")) {
            params.put("status", status);
        }
        if (urgentType != -1) {
            params.put("urgentType", urgentType);
        }
        if (!time.equals("")) {
            params.put("patrolTimeFrom", time);
        }
        if (!time02.equals("")) {
            params.put("patrolTimeTo", time02);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/loadAllForApp", params, httpCallBack);
    }

    /**
     * yuangong must not be null, and an empty string leaves name out. time02 is sent as timeSlot
     * even when empty.
     */
    public static void detailemployeeTasks(int departmentId, String time02, int propertyId, String yuangong, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("departmentId", departmentId);
        params.put("timeSlot", time02);
        params.put("propertyId", propertyId);// 小区ID
        if (!yuangong.equals("")) {
            params.put("name", yuangong);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/employeeTasks", params, httpCallBack);
    }

    /**
     * 签到code
     */
    public static void patrolspotLoadOneByCode(int propertyId, String code, HttpCallBack httpCallBack) {
        // propertyId and code are always put; a null code still adds the key.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);// 小区ID
        params.put("code", code);
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolSpot/loadOneByCode", params, httpCallBack);
    }

    /**
     * 签到
     */
    public static void verificationEquipment(int userId, String code, int inspectionDetailsId, HttpCallBack httpCallBack) {
        // code and inspectionDetailsId are sent together with userId to verificationEquipment.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("code", code);
        params.put("inspectionDetailsId", inspectionDetailsId);
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/verificationEquipment", params, httpCallBack);

    }

    /**
     * 签到
     */
    public static void patroldetailsSignln(int userId, String code, int situationStatus, int patrolDetailsId, String imagePath, HttpCallBack httpCallBack) {
        // imagePath is a string under photos, not a file part.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);// 维保ID
        params.put("code", code);// 巡点code或者任务编号code
        params.put("situationStatus", situationStatus);// 签到情况
        params.put("patrolDetailsId", patrolDetailsId);// 任务详情ID patrolDetailsId
        params.put("photos", imagePath);// 图片
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/signIn", params, httpCallBack);
    }

    /**
     * Same as patroldetailsSignln plus remark, which is put even when null.
     */
    public static void patroldetailsSignlnYC(int userId, String code, int situationStatus, int patrolDetailsId, String imagePath, String remark, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);// 维保ID
        params.put("code", code);// 巡点code或者任务编号code
        params.put("situationStatus", situationStatus);// 签到情况
        params.put("patrolDetailsId", patrolDetailsId);// 任务详情ID patrolDetailsId
        params.put("photos", imagePath);// 图片
        params.put("remark", remark);// 用户留言
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/patrolDetails/signIn", params, httpCallBack);
    }


    /**
     * 接单
     */
    public static void inspectionDetailsReceipt(int id, int userId, HttpCallBack httpCallBack) {
        // Both ints are put unconditionally.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);//  任务id
        params.put("userId", userId);// 用户id
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/receipt", params, httpCallBack);
    }


    /**
     * 设备巡视执行页面 的 http请求
     */
    public static void inspectionDetailsLoadDateForApp(int userId, int inspectionDetailsId, int status, HttpCallBack httpCallBack) {
        // All three ints are always put.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("inspectionDetailsId", inspectionDetailsId);
        params.put("status", status);
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/loadDateForApp", params, httpCallBack);
    }

    /**
     * 设备设备巡视----详情
     */
    public static void equipmentInspectSignInDetailsLoadInspectInf(int userId, int inspectionDetailsId, int equipmentId, HttpCallBack httpCallBack) {
        // All three ints are always put to loadInspectInfo.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);// 维保ID
        params.put("inspectionDetailsId", inspectionDetailsId);// 任务详情ID inspectionDetailsId
        params.put("equipmentId", equipmentId);// 设备ID
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectSignInDetails/loadInspectInfo", params, httpCallBack);
    }

    /**
     * 评分的http请求
     */
    public static void workRepairServiceEvaluate(int id, int currentUser, int userType, String taskScoreIds, int urgentlevel, String d2, int submittimes, String d1, int datetime, String s2, String photos, String evaluationRemark, HttpCallBack httpCallBack) {
        // The map holds repairServiceId, userId, userType, taskScoreIds, photos and
        // evaluationRemark. photos is a string, not a file part.
        Map<String, Object> params = new HashMap<>();
        params.put("repairServiceId", id);
        params.put("userId", currentUser);
        params.put("userType", userType);
        params.put("taskScoreIds", taskScoreIds);
        params.put("photos", photos);
        params.put("evaluationRemark", evaluationRemark);
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/evaluate", params, httpCallBack);
    }


    /***
     * 设施维保列表
     */
    public static void equipmentMaintain(int userId, int pageNum, int pageSize, String sort, String status, String cood, String lookAll, String createDateFrom, String createDateTo, int propertyId, int urgentType, String time, String time02, String lookAll02, HttpCallBack httpCallBack) {
        // Several inputs share keys, and a later put replaces an earlier one in the HashMap. A
        // non-empty lookAll replaces lookAll02 under lookAll, and a non-empty time or time02
        // replaces createDateFrom or createDateTo. Example: lookAll02 "1" with lookAll "0" sends
        // lookAll=0. sort, lookAll02, status, time and time02 must not be null.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        if (!sort.equals("")) {
            params.put("sort", sort);
        }
        if (!lookAll02.equals("")) {
            params.put("lookAll", lookAll02);
        }
        params.put("propertyId", propertyId);
        if (!status.equals("")) {
            params.put("status", status);
        }
        if (!TextUtils.isEmpty(cood))
            params.put("cood", cood);
        if (!TextUtils.isEmpty(lookAll))
            params.put("lookAll", lookAll);
        if (!TextUtils.isEmpty(createDateFrom))
            params.put("createDateFrom", createDateFrom);
        if (!TextUtils.isEmpty(createDateTo))
            params.put("createDateTo", createDateTo);
        if (urgentType != -1) {
            params.put("urgentType", urgentType);
        }
        if (!time.equals("")) {
            params.put("createDateFrom", time);
        }
        if (!time02.equals("")) {
            params.put("createDateTo", time02);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/manager/loadAllForApp", params, httpCallBack);
    }


    /**
     * 设施维修的设结情况
     */
    public static void equipmentDetail(int equipmentSearchID, HttpCallBack httpCallBack) {
        // Identical request to equipmentDetailHttp.
        Map<String, Object> params = new HashMap<>();
        params.put("equipmentMaintenanceId", equipmentSearchID);
        HttpRequestUtil.send(HttpMethod.GET, "/work/equipment-maintenance/loadOne", params, httpCallBack);
    }

    /**
     * 设备维修的维保结果提交
     */
    public static void equipmentInspectionSignin(String code, String img, int currentUser, int situationStatus, int inspectionDetailsId, String inspectionSituationDetailsList, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("code", code); //设备维修的code
        params.put("photos", img);
        params.put("userId", currentUser);//签到人
        params.put("situationStatus", situationStatus);//执行情况
        params.put("inspectionDetailsId", inspectionDetailsId);//任务详情ID
        // inspectionSituationDetailsList is sent as one string.
        params.put("inspectionSituationDetailsiLsit", inspectionSituationDetailsList);
        HttpRequestUtil.send(HttpMethod.POST, "/equipment/inspectionDetails/signIn", params, httpCallBack);
    }


    /**
     * 数量
     */
    public static void managerMap(int userId, int propertyId, HttpCallBack httpCallBack) {
        // Both ints are always put to mapToDo.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("propertyId", propertyId);// 小区ID
        HttpRequestUtil.send(HttpMethod.POST, "/manager/mapToDo", params, httpCallBack);
    }


    /**
     * 维保-设备维修任务的执行
     */

    public static void sbwxLoadDateForApp(String cood, int taskId, int currentUser, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("cood", cood);
        params.put("id", taskId);
        params.put("userId", currentUser);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/loadDateForApp", params, httpCallBack);
    }


    /**
     * Plain paged query by propertyId.
     */
    public static void propertyLoadAllByQuery(int pageNum, int pageSize, int propertyId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);// 小区ID
        HttpRequestUtil.send(HttpMethod.POST, "/property-system/loadAllByQuery", params, httpCallBack);
    }


    /**
     * 巡点未签到请求
     */
    public static void signinDetailsNoSignInSport(int patrolEdtailsId, String manager, HttpCallBack httpCallBack) {
        // manager must not be null. It is a string sent as userId only when non-empty.
        Map<String, Object> params = new HashMap<>();
        params.put("patrolDetailsId", patrolEdtailsId);//任务详情ID
        if (!manager.equals("")) {
            params.put("userId", manager);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/patrol/signInDetails/getNoSignInSport", params, httpCallBack);
    }

    /**
     * 设施维保报修动作
     */
    public static void equipmentLoadRepairOrder(int inspectionDetailsId, HttpCallBack httpCallBack) {
        // GET with inspectionDetailsId only.
        Map<String, Object> params = new HashMap<>();
        params.put("inspectionDetailsId", inspectionDetailsId);
        HttpRequestUtil.send(HttpMethod.GET, "/equipment/inspectionDetails/loadRepairOrder", params, httpCallBack);
    }

    /**
     * 设备提醒
     */
    public static void ManagerReminder(String cood, int id, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // This differs from managerReminder only in letter case. Both use /manager/reminder, but
        // this one sends no userIds.
        params.put("cood", cood);
        params.put("id", id);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/reminder", params, httpCallBack);
    }

//--------------------报修部分-----------

    /***
     * 挂起
     */
    public static void managerShelve(String cood, int id, String remark, int shelveType, HttpCallBack httpCallBack) {
        // All four keys are put unconditionally, and shelveType goes as an int.
        Map<String, Object> params = new HashMap<>();
        params.put("cood", cood);
        params.put("id", id);
        params.put("remark", remark);
        params.put("shelveType", shelveType);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/shelve", params, httpCallBack);
    }


    /***
     * 根据小区楼id查询 现金缴费配置 的网络的请求
     */
    public static void loadByBuildingId(String id, HttpCallBack httpCallBack) {
        // The string id is sent as buildingId over GET.
        Map<String, Object> params = new HashMap<>();
        params.put("buildingId", id);
        HttpRequestUtil.send(HttpMethod.GET, "/warranty-detailed/loadByBuildingId", params, httpCallBack);
    }


    public static void newEmployeeTasks(int propertyId, String cood, String queryStr, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("cood", cood);
        // queryStr is sent even when null or empty.
        params.put("queryStr", queryStr);
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/employeeTasks", params, httpCallBack);
    }

    public static void repairServiceDistribution(int id, String userId, int urgentlevel, String repairTime, HttpCallBack httpCallBack) {
        // userId is a String here. workDetailsDispatch and workMaintainDetailsDispatch send the
        // same keys to their own paths.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        params.put("urgentType", urgentlevel);
        params.put("repairTime", repairTime);
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/distribution", params, httpCallBack);
    }

    /**
     * 派单-新的
     */
    public static void workDetailsDispatch(int id, String userId, int urgentlevel, String repairTime, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        params.put("urgentType", urgentlevel);
        params.put("repairTime", repairTime);
        HttpRequestUtil.send(HttpMethod.POST, "/work/details/dispatch", params, httpCallBack);
    }

    /**
     * 派单
     */
    public static void workMaintainDetailsDispatch(int id, String userId, int urgentlevel, String repairTime, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        params.put("urgentType", urgentlevel);
        params.put("repairTime", repairTime);
        HttpRequestUtil.send(HttpMethod.POST, "/work/maintain-details/dispatch", params, httpCallBack);
    }
    /***
     * 零等待
     */
    public static void repairServiceModify(int id, int repairOrderStatus, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // This goes through send02, not send.
        params.put("id", id);
        params.put("repairOrderStatus", repairOrderStatus);
        HttpRequestUtil.send02(HttpMethod.POST, "/work/repair-service/modify", params, httpCallBack);
    }




    /**
     * 零等待-新的
     */
    public static void workDetailsModify(int id, int status, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // This two-argument overload goes through send02. The overload with a file list uploads to
        // the same path and adds completeRemark.
        params.put("id", id);
        params.put("status", status);
        HttpRequestUtil.send02(HttpMethod.POST, "/work/details/modify", params, httpCallBack);
    }

    /**
     * 零等待(设施报修)
     */
    public static void workMaintainrepairServiceModify(int id, int status, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // Sent through send02 like workDetailsModify(int, int), on the maintain-details path.
        params.put("id", id);
        params.put("status", status);
        HttpRequestUtil.send02(HttpMethod.POST, "/work/maintain-details/modify", params, httpCallBack);
    }


    /**
     * 获取留言列表的网络请求
     */
    public static void followUpLoadByQuery(String cood, int orderId, HttpCallBack httpCallBack) {
        // orderId is sent as detailsId. workOrderFollowUpAdd posts to the same module with
        // matching cood and detailsId keys.
        Map<String, Object> params = new HashMap<>();
        params.put("cood", cood);
        params.put("detailsId", orderId);
        HttpRequestUtil.send(HttpMethod.POST, "/work/order-follow-up/loadByQuery", params, httpCallBack);
    }

    /**
     * 获取报事投诉的网络请求
     */
    public static void reportComplaintLoadByQuery(int complaintUserId,  int propertyId, HttpCallBack httpCallBack) {
        // Both ints are put unconditionally.
        Map<String, Object> params = new HashMap<>();
        params.put("complaintUserId", complaintUserId);
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/work/report-complaint/loadByQuery", params, httpCallBack);
    }

    /**
     * 报修模块的抢单的网络请求
     */
    public static void repairServiceOrderRepair(int rushId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("repairServiceId", rushId);
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/orderRepair", params, httpCallBack);
    }

    /**
     * 报事的抢单的网络请求
     */
    public static void workTaskManagerOrderTask(int taskManagerId, int accountId, HttpCallBack httpCallBack) {
        // accountId is sent as userId, the key taskAccept uses for RWLB on this path.
        Map<String, Object> params = new HashMap<>();
        params.put("taskManagerId", taskManagerId);
        params.put("userId", accountId);
        HttpRequestUtil.send(HttpMethod.POST, "/work/task-manager/orderTask", params, httpCallBack);
    }

    /**
     * 报修订单的完成以及驳回接单功能
     */
    public static void workRepairServiceModify(int id, int repairOrderStatus, List<File> s, int isWarrantyOrder, String repairUserRemark, String repairMoney, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // repairMoney is a string here, while taskWancheng sends a double.
        params.put("repairOrderStatus", repairOrderStatus);
        // isWarrantyOrder goes as an int, and the remark goes under repairUserRemark, the key
        // taskWancheng uses for BXMK.
        params.put("isWarrantyOrder", isWarrantyOrder);
        params.put("repairUserRemark", repairUserRemark);
        params.put("repairMoney", repairMoney);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/repair-service/modify", "files", s, params, httpCallBack);
    }

    /**
     * 报事订单的完成
     */
    public static void workDetailsModify(int id, int status, List<File> s, String completeRemark, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // The remark key is completeRemark, while taskWancheng uses remark for this path.
        params.put("id", id);
        params.put("status", status);
        params.put("completeRemark", completeRemark);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/details/modify", "files", s, params, httpCallBack);
    }

    /**
     * 设施报修的完成及驳回接单功能
     */
    public static void workMaintainDetailsModify(int id, int status, List<File> s, String completeRemark, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // Files go under files.
        params.put("id", id);
        params.put("status", status);
        params.put("completeRemark", completeRemark);
        HttpRequestUtil.upload(HttpMethod.POST, "/work/maintain-details/modify", "files", s, params, httpCallBack);
    }


    /**
     * 催促
     */
    public static void repairServiceReminder(int propertyId,int id, String cood, HttpCallBack httpCallBack) {
        // All three keys are always put; cood names the module.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("id", id);
        params.put("cood", cood);
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/reminder", params, httpCallBack);
    }

    /***
     * 催促(设施报修和报事)
     */
    public static void managerReminder(String cood, int id, String userIds, HttpCallBack httpCallBack) {
        // Same path as ManagerReminder with userIds added, put even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("cood", cood);
        params.put("id", id);
        params.put("userIds", userIds);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/reminder", params, httpCallBack);
    }

    /**
     * 发送留言
     */
    public static void workOrderFollowUpAdd(String cood, int detailsId, int propertyId, int publisher, String remark, String photos, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // photos is a plain string.
        params.put("cood", cood);
        params.put("detailsId", detailsId);
        params.put("propertyId", propertyId);
        params.put("publisher", publisher);
        params.put("content", remark);
        params.put("photos", photos);
        HttpRequestUtil.send(HttpMethod.POST, "/work/order-follow-up/add", params, httpCallBack);
    }


    /***
     * 仓库部分，收货记录
     */
    public static void wareHouseLoadAllInApp(int pageNum, int pageSize, int propertyId, String queryStr, HttpCallBack httpCallBack) {
        // Paged query; queryStr is put even when null.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("propertyId", propertyId);// 小区ID
        params.put("queryStr", queryStr);
        HttpRequestUtil.send(HttpMethod.POST, "/warehouse/application/loadAllInApp", params, httpCallBack);
    }


    /***-------------通知公告审核------------------*/
    public static void inforeleaseLoadAllForApp(int pageNum, int pageSize, int count, String queryStr, HttpCallBack httpCallBack) {
        // count is an int sent alongside the paging keys.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("count", count);
        params.put("queryStr", queryStr);
        HttpRequestUtil.send(HttpMethod.POST, "/inforelease/information-review/loadAllForApp", params, httpCallBack);
    }


    /**
     * 通知公告订单详情
     */
    public static void inforeleaseLoadDateForApp(String informationReviewId, HttpCallBack httpCallBack) {
        // The id is a String here and goes out over GET.
        Map<String, Object> params = new HashMap<>();
        params.put("informationReviewId", informationReviewId);
        HttpRequestUtil.send(HttpMethod.GET, "/inforelease/information-review/loadDateForApp", params, httpCallBack);
    }

    /**
     * 通知公告订单驳回
     */
    public static void inforeleaseReject(int informationReviewId, String rejection, HttpCallBack httpCallBack) {
        // The int id and the rejection text are always put.
        Map<String, Object> params = new HashMap<>();
        params.put("informationReviewId", informationReviewId);
        params.put("rejection", rejection);
        HttpRequestUtil.send(HttpMethod.POST, "/inforelease/information-review/reject", params, httpCallBack);
    }


    /**
     * 通知公告订单通过
     */
    public static void inforeleaseAdopt(int informationReviewId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("informationReviewId", informationReviewId);
        HttpRequestUtil.send(HttpMethod.POST, "/inforelease/information-review/adopt", params, httpCallBack);
    }


    /**
     * 通知公告审批人列表
     */
    public static void inforeleaseEmployeeTasks(int propertyId, int type, HttpCallBack httpCallBack) {
        // Both ints are always put.
        Map<String, Object> params = new HashMap<>();
        params.put("propertyId", propertyId);
        params.put("type", type);
        HttpRequestUtil.send(HttpMethod.POST, "/inforelease/information-review/employeeTasks", params, httpCallBack);
    }

    /**
     * 通知公告订单指定下一级审批人
     */
    public static void inforeleaseAddNextApprovedUser(int approvedUser, int informationReviewId, HttpCallBack httpCallBack) {
        // approvedUser is a single int, so one call names one next approver.
        Map<String, Object> params = new HashMap<>();
        params.put("approvedUser", approvedUser);
        params.put("informationReviewId", informationReviewId);
        HttpRequestUtil.send(HttpMethod.POST, "/inforelease/information-review/addNextApprovedUser", params, httpCallBack);
    }


    /**
     * 报事投诉订单详情
     */
    public static void workLoadDetailsReportComplaint(int reportComplaintId, HttpCallBack httpCallBack) {
        // GET with reportComplaintId only.
        Map<String, Object> params = new HashMap<>();
        params.put("reportComplaintId", reportComplaintId);
        HttpRequestUtil.send(HttpMethod.GET, "/work/report-complaint/loadDetails", params, httpCallBack);
    }

    /**
     * 报事投诉订单回复
     */

    public static void workReportComplaintModify(int id, String replyRemark, int status, int replyUserId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // This goes through send02, while taskHuifu reaches the same path through upload.
        params.put("id", id);
        params.put("replyRemark", replyRemark);
        params.put("status", status);
        params.put("replyUserId", replyUserId);
        HttpRequestUtil.send02(HttpMethod.POST, "/work/report-complaint/modify", params, httpCallBack);
    }

    /**
     * 报事投诉点击 进度处理
     */
    public static void workReportComplaintModifyCanse(int id, int status, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // Sends only id and status through send02, leaving out replyRemark and replyUserId.
        params.put("id", id);
        params.put("status", status);
        HttpRequestUtil.send02(HttpMethod.POST, "/work/report-complaint/modify", params, httpCallBack);
    }


    /***
     * 报事投诉处理情况提交http请求
     */
    public static void workReportComplaintSubmit(int id, String submitRemark, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // submitRemark is put even when null.
        params.put("id", id);
        params.put("submitRemark", submitRemark);
        HttpRequestUtil.send(HttpMethod.POST, "/work/report-complaint/submit", params, httpCallBack);
    }

    /**
     * 获取回访配置查询 结果	的http请求
     */
    public static void getReturnVisitResult(int type, int id, String remark, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // id is sent as reportComplaintId, and remark is put even when null.
        params.put("type", type);
        params.put("reportComplaintId", id);
        params.put("remark", remark);
        HttpRequestUtil.send(HttpMethod.POST, "/work/report-complaint/getReturnVisitResult", params, httpCallBack);
    }

    /***
     * 停车/房租租赁详情
     */
    public static void businessLoadDateForApp(int type, int id, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        // type is an int, sent beside detailsId.
        params.put("type", type);
        params.put("detailsId", id);//详情ID
        HttpRequestUtil.send(HttpMethod.POST, "/business/parking-house-renta/loadDateForApp", params, httpCallBack);
    }



    /**
     * 维修类型
     */
    public static void repairRequestReply(String typeCode, HttpCallBack httpCallBack) {
        // typeCode is sent under fieldName, not typeCode, and posted to /dictionary/loadByType.
        // taskNewBaoxiuType and getloadAllByType use a typeCode key on a GET path.
        Map<String, Object> params = new HashMap<>();
        params.put("fieldName", typeCode);
        HttpRequestUtil.send(HttpMethod.POST, "/dictionary/loadByType", params, httpCallBack);
    }

    /**
     * 添加回复内容的http请求
     */
    public static void addReplyContent(int id, String reply, HttpCallBack httpCallBack) {
        // Both keys are always put; a null reply is still sent.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("reply", reply);
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/addReplyContent", params, httpCallBack);
    }


    /**
     * 转专修,转公修的http请求
     */
    public static void changeRepairType(int id, int repairType, int number, String houseId, HttpCallBack httpCallBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        // repairType and number are always put as ints.
        params.put("repairType", repairType);
        params.put("number", number);

        // houseId must not be null. It is sent only when non-empty.
        if (!houseId.equals("")) {
            params.put("houseId", houseId);
        }
        HttpRequestUtil.send(HttpMethod.POST, "/work/repair-service/changeRepairType", params, httpCallBack);
    }

    /**
     * 第一个九宫格的页面
     */
    public static void loadCountForApp(String cood, int propertyId, HttpCallBack httpCallBack) {
        // cood and propertyId are both put unconditionally.
        Map<String, Object> params = new HashMap<>();
        params.put("cood", cood);
        params.put("propertyId", propertyId);
        HttpRequestUtil.send(HttpMethod.POST, "/manager/loadCountForApp", params, httpCallBack);
    }


    /**
     * 报修模块零等待时获取视频评估项
     */
    public static void loadForRepairRemark(int repairServiceId, HttpCallBack httpCallBack) {
        // GET with repairServiceId only.
        Map<String, Object> params = new HashMap<>();
        params.put("repairServiceId", repairServiceId);
        HttpRequestUtil.send(HttpMethod.GET, "/work/repair-service/loadForRepairRemark", params, httpCallBack);
    }

    /**
     * 后台推送剩余数量的http请求
     */
    public static void loadMessageListByOrderCount(int userId, HttpCallBack httpCallBack) {
        // Only userId is sent, so no cood filter applies, unlike getTaskListCount on the same
        // path.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpRequestUtil.send(HttpMethod.POST, "/push/loadMessageListByOrderCount", params, httpCallBack);
    }


}
