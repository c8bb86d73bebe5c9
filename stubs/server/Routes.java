// Stand-in for the property-management server, written from the app's callers: the route table,
// one line per path of common/ConstantParser.java and utils/http/HttpUtil.java that a job calls.
package server;

import static server.Ops.add;
import static server.Ops.checkCode;
import static server.Ops.count;
import static server.Ops.currentUser;
import static server.Ops.ifSent;
import static server.Ops.list;
import static server.Ops.login;
import static server.Ops.menu;
import static server.Ops.one;
import static server.Ops.readAll;
import static server.Ops.remove;
import static server.Ops.unread;
import static server.Ops.update;
import static server.Ops.uploaded;
import static server.Ops.withCheckCode;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Which operation each path runs. A null collection means the work orders of the request's
 * "cood" (BXMK repair, RWLB task, SBWX maintain, BSTS complaint; all four when none is sent).
 * Order statuses: 1 to dispatch, 2 to accept, 3 in progress, 4 to review, 5 termination asked,
 * 6 passed, 7 rated, 8 invalid, 9 shelved.
 */
final class Routes {
    private Routes() {
    }

    static void install(PropertyServer s) {
        s.key("inspection", "inspectionDetailsId");
        s.key("patrol", "patrolDetailsId");
        s.key("mealOrder", "mealOrderDetailsId");
        s.key("vacation", "vacationId");
        s.key("infoReview", "informationReviewId");

        // log-in, session, account
        s.openRoute("/manager/checkLoginByApp", login());
        s.openRoute("/user/sendCheckCode", checkCode());
        s.openRoute("/manager/modifyPassWord", withCheckCode("password"));
        s.route("/user/app", currentUser());
        s.route("/manager/modifyPhoneForApp", withCheckCode("phone"));
        s.route("/manager/loadByPhone", one("users", "phone").by("phone"));
        s.route("/manager/modify", update("users", "id"));
        s.route("/manager/setHeadPortrait", update("users", "id").files("head"));
        s.route("/property/loadPhone", list("propertyPhone").where("propertyId").rows());
        s.route("/feedback/add", add("feedback").files("photos"));
        s.route("/download/updatePictures", uploaded());

        // workbench menu, task lists, counts, messages
        s.route("/menuRole/loadAllByJob", menu());
        s.route("/manager/loadAllForApp", list(null).sorted("createDate").where("status").where("propertyId").where("urgentType")
                .range("createDate", "createDateFrom", "createDateTo").search("lookAll"));
        s.route("/manager/loadCountForApp", count(null).where("propertyId")
                .as("status1", "1,2").as("status2", "3,5").as("statuss3", "4"));
        s.route("/manager/loadDateForApp", one(null, "id")
                .section("报修类型=sType", "内容=sRemark", "图片=@photos", "地址=addressInfo", "发布人=name phone",
                        "预约时间=repairTime", "紧急程度=urgentTypeName")
                .section("处理人员=executorName", "处理说明=completeRemark", "维修说明=repairUserRemark",
                        "维修金额=repairMoney", "处理图片=@repairUserPhotos")
                .section("驳回原因=overruleRemark", "搁置原因=shelveRemark", "评价=evaluationRemark"));
        s.route("/manager/shelve", update(null, "id").rename("remark", "shelveRemark").set("status", 9));
        s.route("/manager/reminder", add("reminder").rename("id", "detailsId"));
        s.route("/manager/mapToDo", list(null).where("propertyId").is("status", "1,2,3,4,5").filled("buildingName")
                .grouped("buildingName", "buildingName", "result"));
        s.route("/manager/loadInternalUserForCood", list("users").where("propertyId").where("departmentId").search("name")
                .grouped("departmentName", "departmentName", "date"));
        s.route("/push/loadPushMsg", list("message").joined().where("userId").where("propertyId").rows());
        s.route("/push/setReadStatus", readAll());
        s.route("/push/loadUnreadCount", unread());
        s.route("/push/loadMessageListByOrder", list("message").joined().where("userId").where("propertyId")
                .where("status").where("messageType").search("lookAll")
                .range("createDate", "selectCreateDateFrom", "selectCreateDateTo").sorted("createDate"));
        s.route("/push/loadMessageListByOrderCount", count("message").joined().where("userId").where("cood")
                .as("todoCount", "1,2").as("todoingCount", "3,4").as("status1", "1,2").as("status2", "3,5").as("statuss3", "4"));

        // shared pickers: dictionaries, buildings, houses, staff, owners
        s.route("/dictionary/loadAllByType", list("dictionary").where("typeCode").rows());
        s.route("/dictionary/loadByType", list("dictionary").where("fieldName", "typeCode").rows());
        s.route("/dictionary/loadAllByFieldName", list("dictionary").where("fieldName", "typeCode").rows());
        s.route("/building/loadAllBySelectForAPP", list("building").where("propertyId").grouped("area", "name", "object"));
        s.route("/housing/loadHouseNumGroupBuild", list("house").where("buildingId").grouped("floor", "floor", "houseNums"));
        s.route("/housing/loadHouseNumByF", list("house").where("buildingId").where("floor").rows());
        s.route("/user/loadByPhone", one("owners", "phone").by("phone"));
        s.route("/work/repair-service/employeeTasks", list("users").where("propertyId").search("queryStr").rows());
        s.route("/equipment/inspectionDetails/employeeTasks", list("users").where("propertyId").search("name").rows());
        s.route("/patrol/patrolDetails/loadDepartmentStaff", list("users").where("propertyId").search("name").rows());
        s.route("/mealOrderDetails/employeeTasks", list("users").where("propertyId").rows());
        s.route("/inforelease/information-review/employeeTasks", list("users").where("propertyId").rows());
        s.route("/work/repair-service/reminder", list("users").where("propertyId").rows());

        // repair orders (BXMK), each move a row of the order's progress (loadScheduleForWyApp)
        s.route("/work/repair-service/add", Derived.after(add("repair").set("cood", "BXMK").set("taskCood", "BXMK")
                .set("status", 1).set("executor", "").rename("userRemark", "sRemark").rename("selectUserIds", "executor")
                .named("executor", "executorName").when("selectUserIds", null, "status", 2).byUser("operateUserId")
                .byUser("submitUserId").orderCode("BX").files("photos", "userPhotos").notify(1, "BXMK", "报修工单"),
                "repair", null)
                .dictionary("repairHomeType", "JJWXLX", "sType").dictionary("repairPublicType", "GGWXLX", "sType")
                .owner("houseId").order()
                .progress(null, "报修", "新建报修", "userRemark").progress("selectUserIds", "派单", "已派单", null));
        s.route("/work/repair-service/orderRepair", Derived.after(update("repair", "repairServiceId")
                .rename("userId", "acceptUserId").joinUser("executor").named("executor", "executorName").set("status", 3)
                .now("operateDate"), "repair", "repairServiceId").progress(null, "接单", "已接单", null));
        s.route("/work/repair-service/distribution", Derived.after(update("repair", "id").rename("userId", "executor")
                .named("executor", "executorName").byUser("operateUserId").set("status", 2).notify(1, "BXMK", "报修工单"),
                "repair", "id").progress(null, "派单", "已派单", null));
        s.route("/work/repair-service/modify", Derived.after(update("repair", "id").rename("repairOrderStatus", "status")
                .rename("selectUserIds", "executor").named("executor", "executorName").files("repairUserPhotos").scoreFiles("evaluationStarLevel", "evaluationPhotos"),
                "repair", "id")
                .progress("repairOrderStatus=2", "派单", "已改派", null)
                .progress("repairOrderStatus=3", "驳回", "审核驳回", "overruleRemark")
                .progress("repairOrderStatus=4", "完成", "维修完成", "repairUserRemark")
                .progress("repairOrderStatus=6", "审核", "审核通过", null)
                .progress("repairOrderStatus=7", "评价", "已评分", "evaluationRemark")
                .progress("repairOrderStatus=8", "无效", "标记无效", null));
        s.route("/work/repair-service/addReplyContent", update("repair", "id"));
        s.route("/work/repair-service/changeRepairType", update("repair", "id"));
        s.route("/work/repair-service/evaluate", Derived.after(update("repair", "repairServiceId")
                .rename("userId", "evaluationUserId"), "repair", "repairServiceId")
                .progress(null, "评价", "核查评分", "evaluationRemark"));
        s.route("/work/repair-service/loadForRepairRemark", one("repair", "repairServiceId"));
        s.route("/work/repair-service/loadAllByProperty", list("price").where("propertyId").rows());
        s.route("/work/repair-service/loadScheduleForWyApp", list("schedule").where("repairServiceId").rows());
        s.route("/warranty-detailed/loadByBuildingId", list("warranty").where("buildingId").first());
        s.route("/work/order-follow-up/loadByQuery", list("followUp").where("cood").where("detailsId").rows());
        s.route("/work/order-follow-up/add", add("followUp"));
        s.route("/work/score/details/loadAllDetailsScore", list("scoreStandard").where("code").where("categoryId")
                .first());
        s.route("/work/task-manager/loadSystemScore", list("systemScore").where("propertyId").rows());

        // daily tasks (RWLB)
        s.route("/work/task-manager/add", Derived.after(add("task").set("cood", "RWLB").set("taskCood", "RWLB")
                .set("status", 1).set("executor", "").rename("remark", "sRemark").rename("executorIds", "executor")
                .named("executor", "executorName").when("executorIds", null, "status", 2).byUser("operateUserId")
                .byUser("submitUserId").orderCode("RW").files("photos").notify(2, "RWLB", "日常任务"), "task", null)
                .named("categoryId", "taskCategory", "sType").order());
        s.route("/work/task-manager/orderTask", update("task", "taskManagerId").rename("userId", "acceptUserId")
                .joinUser("executor").named("executor", "executorName").set("status", 3));
        s.route("/work/details/dispatch", update("task", "id").rename("userId", "executor")
                .named("executor", "executorName").byUser("operateUserId").set("status", 2).notify(2, "RWLB", "日常任务"));
        s.route("/work/details/modify", update("task", "id").files("repairUserPhotos").scoreFiles("evaluationStarLevel", "evaluationPhotos"));
        s.route("/work/task-category/loadAll", list("taskCategory").where("propertyId").rows());
        s.route("/work/task-manager/loadByQuery", list(null).where("submitUserId").where("propertyId").search("content")
                .sorted("createDate", null, "sort").rows());

        // equipment and its repair orders (SBWX)
        s.route("/work/maintain-details/add", Derived.after(add("maintain").set("cood", "SBWX").set("taskCood", "SBWX")
                .set("status", 1).set("executor", "").rename("repairRemark", "sRemark").rename("internalUserId", "executor")
                .named("executor", "executorName").when("internalUserId", null, "status", 2).byUser("operateUserId")
                .byUser("submitUserId").orderCode("WX").rename("repairPhoto", "photos").notify(3, "SBWX", "设备维修"),
                "maintain", null)
                .from("equipmentMaintenanceId", "equipment", null, "sType=name", "equipmentName=name", "address=address",
                        "buildingId=buildingId").copied("sRemark", "repairRemark").order());
        s.route("/work/maintain-details/dispatch", update("maintain", "id").rename("userId", "executor")
                .named("executor", "executorName").byUser("operateUserId").set("status", 2).notify(3, "SBWX", "设备维修"));
        s.route("/work/maintain-details/modify", update("maintain", "id").files("repairUserPhotos").scoreFiles("evaluationStarLevel", "evaluationPhotos"));
        s.route("/work/equipment-maintenance/orderEquipmentMaintenance", update("maintain", "equipmentMaintenanceId")
                .rename("userId", "acceptUserId").joinUser("executor").named("executor", "executorName").set("status", 3));
        s.route("/work/maintain-details/loadRecord", list("maintainRecord").where("equipmentMaintenanceId", "equipmentId").where("type"));
        s.route("/equipment/inspectSignInDetails/maintenanceRecord", list("maintainRecord").where("equipmentId").where("type"));
        s.route("/work/device-category/loadAllBySelect", list("deviceCategory").where("propertyId").rows());
        s.route("/work/device-category/loadAllByProperty", list("deviceCategory").where("propertyId").rows());
        s.route("/work/equipment-maintenance/loadAllByCategory", list("equipment").where("categoryId").rows());
        s.route("/work/equipment-maintenance/loadOne", one("equipment", "equipmentMaintenanceId"));
        s.route("/work/equipment-maintenance/loadOneByCode", one("equipment", "qrCode").by("qrCode"));
        s.route("/work/equipment-maintenance/add", add("equipment").files("photos").code("EQ", "code", "qrCode"));

        // inspections
        s.route("/equipment/inspectionDetails/loadAllForApp", list("inspection").where("status").means("status", "1", "1,2,3")
                .where("propertyId").where("urgentType").range("createDate", "selectCreateDateFrom", "selectCreateDateTo"));
        s.route("/equipment/inspectionDetails/loadDateForApp", one("inspection", "inspectionDetailsId"));
        s.route("/equipment/inspectionDetails/dispatch", update("inspection", "id").people("executor")
                .byUser("operateUserId").set("status", 2).notify(4, "XJ", "设备巡检"));
        s.route("/equipment/inspectionDetails/receipt", update("inspection", "id").rename("userId", "acceptUserId").set("status", 4));
        s.route("/equipment/inspectionDetails/signIn", Derived.after(add("inspectSignIn"), "inspectSignIn", null)
                .from("code", "equipment", "code", "equipmentId=id").signInCard("inspectionSituationDetailsiLsit")
                .inspected("inspectionSituationDetailsiLsit"));
        s.route("/equipment/inspectionDetails/verificationEquipment", list("equipment").where("code").first());
        s.route("/equipment/inspectionDetails/loadRepairOrder", list("maintain").where("inspectionDetailsId").rows());
        s.route("/equipment/inspectSignInDetails/loadInspectInfo", list("inspectSignIn").where("inspectionDetailsId")
                .where("equipmentId").first());

        // patrols and patrol plans
        s.route("/patrol/patrolDetails/loadAllForApp", list("patrol").where("status").means("status", "1", "1,2,3")
                .where("propertyId").where("situationStatus").where("signInStatus").search("queryStr")
                .range("createDate", "selectCreateDateFrom", "selectCreateDateTo"));
        s.route("/patrol/patrolDetails/loadOrderCountForApp", count("patrol").where("propertyId")
                .as("todoCount", "1,2,3").as("todoingCount", "4").as("completeCount", "6"));
        s.route("/patrol/patrolDetails/loadDateForApp", one("patrol", "patrolDetailsId"));
        s.route("/patrol/patrolDetails/dispatch", update("patrol", "id").people("executor").byUser("operateUserId")
                .set("status", 2).notify(6, "XL", "巡逻任务"));
        s.route("/patrol/patrolDetails/receipt", update("patrol", "id").rename("userId", "acceptUserId").set("status", 4));
        s.route("/patrol/patrolDetails/signIn", add("patrolSignIn"));
        s.route("/patrol/patrolSpot/loadAllByQuery", list("patrolSpot").where("propertyId"));
        s.route("/patrol/patrolSpot/loadOneByCode", list("patrolSpot").where("propertyId").where("code").first());
        s.route("/patrol/patrolPlan/loadAllByQuery", list("patrolPlan").where("propertyId"));
        s.route("/patrol/patrolPlan/add", add("patrolPlan").set("status", 2).now("setTime"));
        s.route("/patrol/patrolPlan/modifyStatus", update("patrolPlan", "id"));
        s.route("/patrol/patrolPlan/delete", remove("patrolPlan", "patrolPlanId"));

        // complaints (BSTS)
        s.route("/work/report-complaint/loadDetails", one("complaint", "reportComplaintId"));
        s.route("/work/report-complaint/modify", update("complaint", "id").now("bottomDate"));
        s.route("/work/report-complaint/submit", update("complaint", "id").set("status", 4).now("bottomDate"));
        s.route("/work/report-complaint/getReturnVisitResult", update("complaint", "reportComplaintId")
                .rename("type", "returnVisitResult").when("type", "1", "status", 7).when("type", "2", "status", 3));
        s.route("/work/report-complaint/loadByQuery", list("complaint").where("complaintUserId").where("propertyId").rows());

        // warehouse
        s.route("/warehouse/materialScience/loadByQuery", list("material").where("propertyId").where("type").search("queryStr"));
        s.route("/warehouse/application/add", add("application").set("status", 1)
                .fromUser("userName", "realName").fromUser("departmentName", "departmentName"));
        s.route("/warehouse/application/loadAllInApp", list("application").where("propertyId").search("queryStr"));
        s.route("/warehouse/application/loadAllByQuery", list("application").where("propertyId").search("queryStr"));
        s.route("/warehouse/application/adopt", update("application", "applicationRecordId").set("status", 2));
        s.route("/warehouse/application/reject", update("application", "applicationRecordId").set("status", 3));
        s.route("/warehouse/outgoingRecord/loadByQuery", list("outgoing").where("userId"));

        // meter reading (the same path reads the last reading, or records one with currentData)
        s.route("/work/meter-reading-data/loadDateForApp", ifSent("currentData",
                add("meterReading"),
                list("meterReading").where("buildingId").where("housingNum").where("meterType").first()));

        // notices and sign-ups
        s.route("/inforelease/community-announcement/loadAllByQuery", list("announcement").where("propertyId").where("type")
                .search("queryStr"));
        s.route("/inforelease/community-announcement/loadOne", one("announcement", "communityAnnouncementId"));
        s.route("/inforelease/community-announcement/modify", update("announcement", "id"));
        s.route("/inforelease/active-personnel/loadAllByQuery", list("activePersonnel").where("communityAnnouncementId"));

        // visitors
        s.route("/access/visitor-info/loadForApp", list("visitor").where("propertyId").where("visitStatus")
                .search("visitorName").grouped("day", "date", "object"));

        // viewing appointments
        s.route("/business/look-room/loadForApp", list("lookRoom").where("propertyId").where("status")
                .grouped("day", "date", "object"));
        s.route("/business/look-room/modify", update("lookRoom", "id").now("completeDate"));
        s.route("/business/parking-house-renta/loadDateForApp", one("rental", "detailsId"));

        // leave
        s.route("/vacation/loadByQuery", list("vacation").where("propertyId").where("userId")
                .where("status").where("reviewUserId", "reviewUserIds").month("createDate", "selectTime"));
        s.route("/vacation/loadOneDetailForAPP", one("vacation", "vacationId"));
        s.route("/vacation/add", Derived.after(add("vacation").set("status", 1)
                .fromUser("userName", "realName").fromUser("departmentName", "departmentName"), "vacation", null)
                .chain("reviewUserIds", "reviewUsers", "审批人", 1).named("vacationType", "dictionary", "vacationTypeName")
                .joined("vacationDate", " 至 ", "vacationDateFrom", "vacationDateTo"));
        s.route("/vacation/adopt", Derived.after(update("vacation", "vacationId").rename("userId", "reviewedBy")
                .set("status", 2), "vacation", "vacationId").mark("reviewUsers", 2));
        s.route("/vacation/reject", Derived.after(update("vacation", "vacationId").rename("userId", "reviewedBy")
                .set("status", 3), "vacation", "vacationId").mark("reviewUsers", 3));
        s.route("/vacation/modify", update("vacation", "id"));

        // information-release review (count 1: to review, 2: reviewed)
        s.route("/inforelease/information-review/loadAllForApp", list("infoReview").where("count", "status")
                .means("count", "2", "2,3").search("queryStr"));
        s.route("/inforelease/information-review/loadDateForApp", one("infoReview", "informationReviewId"));
        s.route("/inforelease/information-review/adopt", Derived.after(update("infoReview", "informationReviewId")
                .set("status", 2), "infoReview", "informationReviewId").mark("reviewUsers", 2));
        s.route("/inforelease/information-review/reject", Derived.after(update("infoReview", "informationReviewId")
                .set("status", 3), "infoReview", "informationReviewId").mark("reviewUsers", 3));
        s.route("/inforelease/information-review/addNextApprovedUser", Derived.after(update("infoReview", "informationReviewId"),
                "infoReview", "informationReviewId").mark("reviewUsers", 2).chain("approvedUser", "reviewUsers", "下一级审批", 1));

        // regulations
        s.route("/property-system/loadAllByQuery", list("propertySystem").where("propertyId"));

        // meal-care orders
        s.route("/mealOrderDetails/loadAllForApp", list("mealOrder").where("status"));
        s.route("/mealOrderDetails/loadDateForApp", one("mealOrder", "mealOrderDetailsId"));
        s.route("/mealOrderDetails/dispatch", update("mealOrder", "id").named("executor", "executorName").set("status", 2));
        s.route("/mealOrderDetails/receipt", update("mealOrder", "id").rename("userId", "acceptUserId").set("status", 3));
        s.route("/mealOrderDetails/orderComplete", update("mealOrder", "id").set("status", 4).now("completeDate"));
        s.route("/meal/loadAllMeal", list("meal").where("propertyId").rows());
        s.route("/meal/loadAllByQuery", list("meal").where("propertyId").where("status"));
        s.route("/mealRecord/loadServiceByQuery", list("mealRecord").where("propertyId").where("buildingNum"));

        // performance, each of the month of the sent createDate (all months when none is sent)
        s.route("/work/task-manager/loadViewingTotal", list("gradeTotal").is("scope", "department")
                .month("month", "createDate").first());
        s.route("/work/task-manager/loadViewingTotalByUser", list("gradeTotal").where("userId")
                .month("month", "createDate").firstOrNone());
        s.route("/work/task-manager/loadByDeparentAchievements", list("grade").month("month", "createDate")
                .sorted("totalScore", "sortName", "sort").rows());
        s.route("/work/task-manager/loadByAchievements", list("grade").where("propertyId").month("month", "createDate")
                .sorted("totalScore", "sortName", "sort").rows());
        s.route("/work/task-manager/loadTaskByUser", list("gradeTask").where("userId").month("date", "createDate").rows());

        // buildings of the property
        s.route("/building/loadPropertyBuild", Derived.values(list("building").where("propertyId").rows(), "id"));

        // a patrol's points that have no sign-in for it yet
        s.route("/patrol/signInDetails/getNoSignInSport", (request, store) -> {
            JsonArray rows = new JsonArray();
            JsonObject patrol = store.find("patrol", request.get("patrolDetailsId"));
            for (JsonElement spot : patrol.getAsJsonArray("spotDetailsInOrders")) {
                JsonObject point = store.find("patrolSpot", Store.text(spot.getAsJsonObject().get("patrolSpotId")));
                boolean signed = false;
                for (JsonObject signIn : store.records("patrolSignIn")) {
                    signed |= Store.text(signIn.get("patrolDetailsId")).equals(request.get("patrolDetailsId"))
                            && Store.text(signIn.get("code")).equals(Store.text(point.get("code")));
                }
                if (!signed) {
                    rows.add(point);
                }
            }
            JsonObject answer = Ops.ok();
            answer.add("rows", rows);
            return answer;
        });
    }
}
