/*
 * Holds the app's server endpoint paths, task status and type code strings, and base addresses as
 * constants, plus three static helpers that read the signed-in user's saved state. The paths are
 * relative and begin with a slash, and the two base addresses end without one, so joining a base
 * and a path by plain concatenation gives one address with a single separator. getTokent reads
 * through getUserLocalObj, which takes the first UserLocalObj row from the LitePal database, and
 * isOnline reads a boolean from SharedpreferencesUtil under the ON_LINE key. The only mutable
 * field, isOrderOrWork, is public static state that any caller can read or change at any time.
 */
package com.valvavan.zhms.shyz.common;

import android.util.Log;

import com.valvavan.zhms.shyz.app.App;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.utils.SharedpreferencesUtil;

import org.litepal.LitePal;

/**
 * Has no instance members, so callers use the class name directly and never need an object of it.
 */
public class ConstantParser {

    /**
     * Not final, so its value at any moment is whatever the last writer set; it starts as true,
     * which by its comment selects work orders over tasks.
     */
    public static boolean isOrderOrWork = true;  //true是工单 ；false是任务
    /**
     * Taken from the class's simple name, so the log tag follows the class if it is renamed.
     */
    private final static String TAG = ConstantParser.class.getSimpleName();

    /**
     * Preferences key for the online flag; isOnline reads it, and any code that writes the flag
     * must use this same constant so both sides agree on the key.
     */
    public static final String ON_LINE = "isOnLine";
    //我的任务
    public static final String TASK_LIST =  "/manager/loadAllForApp";
    //我的任务手动调度
    public static final String WORKMAINTAINDETAILSDISPATCH =  "/work/maintain-details/dispatch";
    //我的任务详情 我的任务请使用这个接口
    public static final String TASK_DETAILS =  "/manager/loadDateForApp";
    //更新用户属性
    public static final String PERSONAL_TOUXIANG_CHANGE = "/manager/setHeadPortrait";
    //获取用户属性 人员头像
    public static final String PERSONAL_INFRO = "/manager/loadByPhone";
    //改变用户属性
    public static final String PERSONAL_INFRO_CHANGE = "/manager/modify";
    /**
     * Dispatch under work details, as opposed to WORKMAINTAINDETAILSDISPATCH, which dispatches
     * under maintain-details.
     */
    public static final String WORKDETAILSDISPATCH =  "/work/details/dispatch";
    /**
     * The transfer and receipt paths both sit under mealOrderDetails, beside EMPLOYEETASKS,
     * LOADDATEFORAPPDETAILS and ORDERCOMPLETE further down.
     */
    public static final String DETAILDISPATCH = "/mealOrderDetails/dispatch";//转单
    public static final String DETAILDISPATCHRECEIPT = "/mealOrderDetails/receipt";
    /**
     * Holds the same string as TASK_WANCHENG_RWLB, so both names reach one endpoint; changing one
     * value leaves the other as it was.
     */
    public static final String WORKDETAILSMODIFY =  "/work/details/modify";
    public static final String WAREHOUSELOADALLINAPP = "/warehouse/application/loadAllInApp";
    //接单
    public static final String ADOPTHTTP = "/warehouse/application/adopt";
    //申请单调配调出
    public static final String OUTGOINGRECORDHTTP = "/warehouse/outgoingRecord/loadByQuery";

    //手机验证码登录
    public static final String SENPHONEMESSAGE = "/user/sendCheckCode";

    //验证码登录
    public static final String FASTLOADING = "/manager/checkLoginByApp";
    //申请单提交更换接口
    public static final String MATERIALSSUBMIT = "/warehouse/application/add";
    //申请单记录
    public static final String APPLICATIONRECORDHTTP ="/warehouse/application/loadAllByQuery";
    //申请单拒绝
    public static final String REJECTHTT = "/warehouse/application/reject";
    //物资科学
    public static final String LOADBYQUERY = "/warehouse/materialScience/loadByQuery";
    /**
     * Holds the same path as MAINTENANCELOADRECORD further down.
     */
    public static final String LOADRECORD =  "/work/maintain-details/loadRecord";
    //报修新建
    public static final String BAOXIU_NEW = "/work/repair-service/add";
    //报修类型
    public static final String BAOXIU_NEW_TYPE = "/dictionary/loadAllByType";
    //报修项目单价
    public static final String BAOXIU_JIAGE_LIST = "/work/repair-service/loadAllByProperty";
    //任务新建
    public static final String TASK_NEW = "/work/task-manager/add";
    //任务类型
    public static final String TASK_NEW_TYPE = "/work/task-category/loadAll";
    //意见反馈
    public static final String FANKUI = "/feedback/add";
    //工单状态
    public static final String TASK_STATUS_All = "";
    /**
     * Status codes are strings, not numbers, so compare them with equals rather than ==. Because
     * each is a single digit from "1" to "8", sorting them as strings gives the same order as
     * sorting them as numbers.
     */
    public static final String TASK_STATUS_DaiChuLi_DaiPaiDan = "1";
    public static final String TASK_STATUS_DaiChuLi_DaiJieDan = "2";
    public static final String TASK_STATUS_ChuLiZhong = "3";
    public static final String TASK_STATUS_DaiShenHe = "4";
    public static final String TASK_STATUS_YiBoHui = "5";
    public static final String TASK_STATUS_YiTongGuo = "6";
    public static final String TASK_STATUS_YiPingJia = "7";
    public static final String TASK_STATUS_YiWuxiao = "8";

    /**
     * Type codes are plain strings to match against, separate from the paths.
     */
    public static final String TASK_COOD_SheBeiBaoXiu = "BXMK";
    public static final String TASK_COOD_YuYueKanFang = "YYKF";

    //订单
    public static final String TASK_COOD_BaoShiTouShu = "BSTS";
    public static final String TASK_COOD_RenWuLeiBiao = "RWLB";
    public static final String TASK_COOD_SheBeiWeiHu = "SBWX";
    /**
     * Several paths below are also stored under other names, e.g. TASK_CHANGE,
     * WORKREPAIRSERVICEMODIFY and REPAIRSERVICEMODIFY all hold /work/repair-service/modify, so
     * editing one constant does not update the others.
     */
    public final static String YUYUE_KANFANG_LIST = "/business/look-room/loadForApp";    //约厂看房接口
    public final static String TASK_ACCEPT_SBWX = "/work/equipment-maintenance/orderEquipmentMaintenance";    //设备维修接单
    public final static String TASK_CHANGE = "/work/repair-service/modify";    //修改设备工单
    public final static String WANCHENG_KANFANG = "/business/look-room/modify";    //修改看房工单
    /**
     * Same path as REPAIRSERVICEORDERREPAIR; TASK_ACCEPT_SBWX above is a different endpoint under
     * equipment-maintenance, despite the matching comment.
     */
    public final static String TASK_ACCEPT = "/work/repair-service/orderRepair";    //设备维修接单
    public final static String TASK_ACCEPT_RWLB = "/work/task-manager/orderTask";    //任务类表接单
    public final static String TASK_HUIFU = "/work/report-complaint/modify";    //问题回复
    public final static String TASK_WANCHENG_SBWX = "/work/maintain-details/modify";    //设备维修工单完成
    /**
     * Same path as WORKDETAILSMODIFY.
     */
    public final static String TASK_WANCHENG_RWLB = "/work/details/modify";    //任务工单完成
    /**
     * Same path as LOADMESSAGELISTBYORDERCOUNT.
     */
    public final static String TASK_LIST_COUNT = "/push/loadMessageListByOrderCount";    //工单总数
    //设备维护
    public final static String SBWXTASKCHANGE =  "/work/maintain-details/add";




    //新增下一审核人
    public static final String INFORELEASEADDNEXTAPPROVEDUSER = "/inforelease/information-review/addNextApprovedUser";
    //审核列表
    public static final String INFORELEASELOADALLFORAPP = "/inforelease/information-review/loadAllForApp";
    //审核列表详情
    public static final String INFORELEASELOADDATEFORAPP = "/inforelease/information-review/loadDateForApp";
    //审核接单
    public static final String INFORELEASEEMPLOYEETASKS = "/inforelease/information-review/employeeTasks";
    //通过审核
    public static final String INFORELEASEADOPT = "/inforelease/information-review/adopt";
    //驳回审核
    public static final String INFORELEASEREJECT = "/inforelease/information-review/reject";



    //假期调整
    public static final String VACATIONSUBMIT = "/vacation/add";
    //请假申请单修改
    public static final String VACATIONMODIFY = "/vacation/modify";
    //请假申请详情
    public static final String VACATIONLOADONEDETAILFORAPP = "/vacation/loadOneDetailForAPP";
    //判休列表
    public static final String VACTIONSHENPI = "/vacation/loadByQuery";
    //假期调整通过审批
    public static final String ADOPTHTTPSHENHE = "/vacation/adopt";
    //假期调整未通过审批
    public static final String VACATIONREJECTHTTP = "/vacation/reject";



    //关于我们
    public static final String PRIVACY = "http://192.168.5.16:8081/questionaireSurveyH5?questionnaireId=45&userId=";
    //通讯录
    public static final String LOADADDRESSBOOKBYUSER = "/manager/loadAddressBookByUser";
    //我的问题
    public static final String MYISSUE = "/work/task-manager/loadByQuery";
    //任务接单评分
    public static final String PINGFEN_LIST = "/work/repair-service/loadScheduleForWyApp";
    //查看通讯录
    public static final String ADDRESS_BOOKS = "/manager/loadInternalUserForCood";
    //改变绑定手机号
    public static final String CHANGEPHONE = "/manager/modifyPhoneForApp";
    //忘记密码
    public static final String FORGETPASSWORD = "/manager/modifyPassWord";
    //设备维护
    public static final String SHEBEI_WEIHU =  "/work/equipment-maintenance/modify";
    //设备维护
    public static final String SHEBEI_WEIHU02 =  "/work/maintain-details/add";
    //巡更签到接口
    public static final String PATROLDETAILSSIGNLN =  "/patrol/patrolDetails/signIn";
    //任务回复提交接口字典
    public static final String GETRETURNVISITRESULT =  "/work/report-complaint/getReturnVisitResult";
    //评分信息接口
    public static final String TASK_PINGFEN_XITONGI = "/work/task-manager/loadSystemScore";
    //工单评分信息
    public static final String TASK_PINGFEN_LIST = "/work/score/details/loadAllDetailsScore";
    //任务评分信息
    public static final String TASKGETPINGFENXITONGLIST = "/work/score/details/loadAllDetailsScore";

    //派单
    public final static String PATROLDEPARTMENTSTAFF =  "/patrol/patrolDetails/loadDepartmentStaff";
    /**
     * Same path as PATROLDEPARTMENTSTAFF just above.
     */
    public final static String LOADDEPARTMENTSTAFF =  "/patrol/patrolDetails/loadDepartmentStaff";
    //楼栋信息
    public static final String LOUDONGINFRO =  "/building/loadAllBySelectForAPP";
    public static final String LOADDATEFORAPP =  "/business/look-room/loadDateForApp";
    //获取手机号码
    public static final String LOADBYPHONE =  "/user/loadByPhone";
    //周期抄表任务
    public static final String GETLOADDATEFORAPP=  "/work/meter-reading-data/loadDateForApp";
    /**
     * Same path as TASK_DETAILS, not a separate equipment-repair endpoint.
     */
    public static final String SBWXLOADDATEFORAPP =  "/manager/loadDateForApp";
    //订单 手动调度
    public static final String EMPLOYEETASKS="/mealOrderDetails/employeeTasks";
    /**
     * Repair-service counterpart of EMPLOYEETASKS, which is under mealOrderDetails;
     * DETAILEMPLOYEETASKS below is a third one under inspection details.
     */
    public static final String NEWEMPLOYEETASKS = "/work/repair-service/employeeTasks";
    //访客管理
    public static final String VISITOR_LIST =  "/access/visitor-info/loadForApp";
    //码单列表
    public static final String MINGDAN =  "/inforelease/active-personnel/loadAllByQuery";


    public static final String WORKLOADDETAILSREPORTCOMPLAINT =  "/work/report-complaint/loadDetails";
    public static final String MEALRECORDLOADSERVICEBYQUERY =  "/mealRecord/loadServiceByQuery";
    public static final String REPAIRSERVICEREMINDER =  "/work/repair-service/reminder";
    public static final String REPORTCOMPLAINTLOADBYQUERY =  "/work/report-complaint/loadByQuery";
    public static final String WORKREPORTCOMPLAINTSUBMIT =  "/work/report-complaint/submit";
    public static final String WORKREPORTCOMPLAINTMODIFY =  "/work/report-complaint/modify";
    public static final String WORKREPAIRSERVICEMODIFY =  "/work/repair-service/modify";
    public static final String GETSTREET =  "/work/equipment-maintenance/loadAllByCategory";
    public static final String GETCITYADDRESS =  "/work/device-category/loadAllBySelect";
    public static final String SHEBEI_FROMQY =  "/work/equipment-maintenance/loadOneByCode";
    public static final String FOLLOWUPLOADBYQUERY =  "/work/order-follow-up/loadByQuery";
    /**
     * Ends in loadByType, unlike BAOXIU_NEW_TYPE's loadAllByType, so the two reach different
     * dictionary endpoints.
     */
    public static final String REPAIRREQUESTREPLY =  "/dictionary/loadByType";
    //评分
    public static final String WORKREPAIRSERVICEEVALUATE =  "/work/repair-service/evaluate";
    public static final String EQUIPMENTDETAILHTTP =  "/work/equipment-maintenance/loadOne";
    //轮询接口
    public static final String LOADMESSAGELISTBYORDER =  "/push/loadMessageListByOrder";
    //消息已读
    public static final String MESSAGEREADED =  "/push/setReadStatus";
    public static final String LOADMESSAGELISTBYORDERCOUNT =  "/push/loadMessageListByOrderCount";
    //设备报修新建
    public static final String SHEBEI_ADD =  "/work/equipment-maintenance/add";
    //字典
    public static final String DICTIONARYTYPE =  "/dictionary/loadAllByFieldName";
    public static final String GETGONGGAOCHANGE = "/inforelease/community-announcement/modify";
    //检修属性
    public static final String SHEBEI_TYPE = "/work/device-category/loadAllByProperty";
    /**
     * The next few manager and push paths carry no comment; their names match the last part of
     * their paths.
     */
    public static final String LOADCOUNTFORAPP = "/manager/loadCountForApp";
    public static final String MANAGERMAP = "/manager/mapToDo";
    public static final String MANAGERSHELVE = "/manager/shelve";
    public static final String LOADUNREADCOUNT = "/push/loadUnreadCount";
    public static final String DETAILEMPLOYEETASKS = "/equipment/inspectionDetails/employeeTasks";
    //获取公告信息
    public static final String GONG_GAO_LIST = "/inforelease/community-announcement/loadAllByQuery";
    public static final String GETGONGGAODETAIL = "/inforelease/community-announcement/loadOne";
    //绩效考核
    public static final String JI_XIAO = "/work/task-manager/loadByDeparentAchievements";
    //绩效考核所有数据
    public static final String JI_XIAO_All = "/work/task-manager/loadByAchievements";
    /**
     * Same path as QUAN_XIAN02; QUAN_XIAN is the different loadJurisdictionByJob endpoint.
     */
    public final static String LOADALLIDSBYUSER = "/menuRole/loadAllByJob";
    //权限
    public final static String QUAN_XIAN = "/menuRole/loadJurisdictionByJob";
    //权限
    public final static String QUAN_XIAN02 = "/menuRole/loadAllByJob";
    //工单详情点击某一项
    public final static String JI_XIAO_DETAIL = "/work/task-manager/loadTaskByUser";
    //个人工单顶部数据
    public final static String JI_XIAO_TOP_YUANGONG = "/work/task-manager/loadViewingTotalByUser";
    //管理员工单顶部数据
    public final static String JI_XIAO_TOP = "/work/task-manager/loadViewingTotal";
    //巡更
    public final static String LOADDATEFORAPPDTAILS =  "/patrol/patrolDetails/loadDateForApp";
    //巡检
    public final static String LOADDATEFORAPPDTAILSXUNJIAN =  "/equipment/inspectionDetails/loadDateForApp";
    /**
     * Meal order details, unlike the patrol and inspection loadDateForApp paths just above.
     */
    public final static String LOADDATEFORAPPDETAILS =  "/mealOrderDetails/loadDateForApp";
    //巡更工单单独调度
    public final static String DISPATCH =  "/patrol/patrolDetails/dispatch";
    //巡检接单
    public final static String INSPECTIONDETAILSRECEIPT = "/equipment/inspectionDetails/receipt";
    //巡检维护签到
    public final static String EQUIPMENTINSPECTIONSIGNIN = "/equipment/inspectionDetails/signIn";
    //巡检设备信息
    public final static String VERIFICATIONEQUIPMENT = "/equipment/inspectionDetails/verificationEquipment";

    //巡检信息
    public final static String EQUIPMENTINSPECTSIGNINDETAILSLOADINSPECTINF= "/equipment/inspectSignInDetails/loadInspectInfo";
    /**
     * These three repeat TASK_ACCEPT and TASK_CHANGE, apart from distribution, which appears only
     * here.
     */
    public final static String REPAIRSERVICEORDERREPAIR= "/work/repair-service/orderRepair";
    public final static String REPAIRSERVICEDISTRIBUTION= "/work/repair-service/distribution";
    public final static String REPAIRSERVICEMODIFY= "/work/repair-service/modify";
    //保修原因
    public final static String LOADFORREPAIRREMARK = "/work/repair-service/loadForRepairRemark";
    //设备保养记录
    public final static String MAINTENANCELOADRECORD ="/work/maintain-details/loadRecord";
    /**
     * PUSHLOADMESSAGELISTBYORDER on the next line holds the same path as LOADMESSAGELISTBYORDER.
     */
    public final static String LOADPUSHMSG ="/push/loadPushMsg";
    public final static String PUSHLOADMESSAGELISTBYORDER ="/push/loadMessageListByOrder";
    /**
     * The two housing paths both fall under /housing, one grouped by building and one by the
     * trailing name part.
     */
    public static final String GETHOUSELIST =  "/housing/loadHouseNumGroupBuild";
    public static final String GETLOADHOUSENUMBYF =  "/housing/loadHouseNumByF";
    //新设备保养信息
    public final static String LOADRECORDNEW = "/equipment/inspectSignInDetails/maintenanceRecord";
    //物业信息
    public final static String PROPERTYLOADALLBYQUERY = "/property-system/loadAllByQuery";
    /**
     * Property phone and property building paths, next to PROPERTYLOADALLBYQUERY under
     * property-system.
     */
    public static final String PROPERTYPHONE =  "/property/loadPhone";
    public static final String BUILDINGLOADPROPERTYBUILD =  "/building/loadPropertyBuild";
    //维修历史
    public static final String LOADBYBUILDINGID =  "/warranty-detailed/loadByBuildingId";
    //图片上传
    public final static String PICTUREUP = "/download/updatePictures";
    //获取没有签到的巡更点
    public final static String SIGNINDETAILSNOSIGNINSPORT = "/patrol/signInDetails/getNoSignInSport";
    /**
     * MANAGERREMINDERNEW on the next line holds exactly the same path.
     */
    public final static String MANAGERREMINDER = "/manager/reminder";
    public final static String MANAGERREMINDERNEW = "/manager/reminder";
    /**
     * Inspection dispatch, list and detail paths; LOADDATEFORAPPDTAILSXUNJIAN above holds the same
     * path as the detail one.
     */
    public final static String INSPECTIONDETAILSDISPATCH = "/equipment/inspectionDetails/dispatch";
    public final static String INSPECTIONDETAILSLOADALLFORAPP = "/equipment/inspectionDetails/loadAllForApp";
    public final static String INSPECTIONDETAILSLOADDATEFORAPP = "/equipment/inspectionDetails/loadDateForApp";
    //设备保修
    public final static String EQUIPMENTLOADREPAIRORDER = "/equipment/inspectionDetails/loadRepairOrder";
    /**
     * Meal list and completion paths; MEALLOADALLMEAL and MEALLOADALLBYQUERAY are two different
     * list endpoints under /meal.
     */
    public final static String MEALORDERDETAILS = "/mealOrderDetails/loadAllForApp";
    public final static String ORDERCOMPLETE = "/mealOrderDetails/orderComplete";
    public final static String MEALLOADALLMEAL = "/meal/loadAllMeal";
    public final static String MEALLOADALLBYQUERAY = "/meal/loadAllByQuery";
    public final static String PATROLDETAILSLOADALLFORAPP = "/patrol/patrolDetails/loadAllForApp";
    /**
     * Count endpoint paired with the patrol list path on the previous line.
     */
    public final static String PATROLDETAILSLOADALLFORAPP_COUNT = "/patrol/patrolDetails/loadOrderCountForApp";
    public final static String PATROLDETAILSRECEIPT = "/patrol/patrolDetails/receipt";

    //新巡更
    public final static String PATROLSPOT = "/patrol/patrolSpot/loadAllByQuery";
    /**
     * Patrol spot and plan paths; PATROLPLAN adds a plan, while MODIFYSTATUS and PATROLPLANDELETE
     * act on existing ones.
     */
    public final static String PATROLSPOTLOADONEBYCODE = "/patrol/patrolSpot/loadOneByCode";
    public final static String PATROLPLANLOADALLBYQUERY = "/patrol/patrolPlan/loadAllByQuery";
    public final static String PATROLPLAN = "/patrol/patrolPlan/add";
    public final static String MODIFYSTATUS = "/patrol/patrolPlan/modifyStatus";
    public final static String PATROLPLANDELETE = "/patrol/patrolPlan/delete";
    public final static String WORKORDERFOLLOWUPADD = "/work/order-follow-up/add";
    public final static String BUSINESSLOADDATEFORAPP= "/business/parking-house-renta/loadDateForApp";

    //地址切换
    //正式地址
    public static final String HTTP_URI_LINE = "https://api.example/server/community";
    //测试地址
    public static final String HTTP_URI = "http://192.168.31.202:8082/community";

    //Token验证
    public static final String CHECKTOKEN = "/user/app";
    /**
     * Same path as BAOXIU_NEW_TYPE; callers would tell the lists apart by the type they send.
     */
    public static final String CHAO_BIAO_LIST = "/dictionary/loadAllByType";
    //订单批量回复
    public static final String ADDREPLYCONTENT = "/work/repair-service/addReplyContent";

     //修改维修状态为待校验
    public static final String CHANGEREPAIRTYPE = "/work/repair-service/changeRepairType";

    /**
     * Returns the saved login token, or an empty string when no user row is stored, so callers get
     * "" rather than null when there is no row. When a row exists, whatever getToken returns is
     * passed through without checks. Each call queries the database again.
     */
    public static String getTokent() {
        // Kept as the result when the lookup below finds no row.
        String token = "";
        UserLocalObj localObj = getUserLocalObj();
        // findFirst returns null on an empty table, and without this check the getToken call would
        // throw a NullPointerException.
        if (localObj != null) {
            token = localObj.getToken();
            // Logs only that a token was loaded, never its value.
            Log.i(TAG, "getTokent: token loaded");
        }
        return token;
    }

    /**
     * Returns the inverse of the stored flag: a stored true gives false, and a stored false gives
     * true. The result for a key that was never written depends on the default that
     * SharedpreferencesUtil's getBoolean uses.
     */
    public static boolean isOnline() {
        return !SharedpreferencesUtil.getInstance(App.mContext).getBoolean(ConstantParser.ON_LINE);
    }

    /**
     * Returns the first UserLocalObj row via LitePal, or null when the table is empty, so callers
     * must check the result as getTokent does. Nothing is cached, so each call runs a new query.
     */
    public static UserLocalObj getUserLocalObj() {
        return LitePal.findFirst(UserLocalObj.class);
    }
}
