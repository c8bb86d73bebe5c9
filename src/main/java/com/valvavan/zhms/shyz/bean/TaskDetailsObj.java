/*
 * Holds one task's details reached through getObject(). Its ObjectBean carries codes, a date,
 * several int type and id fields, flag ints and a nested result. The result is a list of lists of
 * ResultBean, and each ResultBean may hold a list of GoodsBean entries. Reaching a goods count
 * therefore takes getObject().getResult().get(i).get(j).getGoods().get(k).getCount(), where any
 * level can be null or out of range. All accessors store and return values unchanged.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class TaskDetailsObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String code;
        /**
         * A separate String code from code; the taskCood spelling carries into its accessors.
         */
        private String taskCood;
        private String date;
        private int type;
        private int status;
        private int userType;
        private int repairType;
        private int repairer;
        private int buildingId;
        private int categoryId;
        /**
         * A String, unlike buildingId and categoryId, which are ints, so it defaults to null
         * rather than 0.
         */
        private String departmentId;
        private int overruleCount;
        /**
         * Both flags are ints rather than booleans, so any value is stored as given; the class
         * does not limit them to 0 and 1.
         */
        private int isFollowUp;
        private int isComplaint;
        /**
         * Two levels of lists. For example, result.get(1).get(0) is the first ResultBean of the
         * second inner list, and inner lists may differ in length.
         */
        private List<List<ResultBean>> result;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTaskCood() {
            return taskCood;
        }

        public void setTaskCood(String taskCood) {
            this.taskCood = taskCood;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getRepairType() {
            return repairType;
        }

        public void setRepairType(int repairType) {
            this.repairType = repairType;
        }

        public int getRepairer() {
            return repairer;
        }

        public void setRepairer(int repairer) {
            this.repairer = repairer;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(int buildingId) {
            this.buildingId = buildingId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public int getOverruleCount() {
            return overruleCount;
        }

        public void setOverruleCount(int overruleCount) {
            this.overruleCount = overruleCount;
        }

        public int getIsFollowUp() {
            return isFollowUp;
        }

        public void setIsFollowUp(int isFollowUp) {
            this.isFollowUp = isFollowUp;
        }

        public int getIsComplaint() {
            return isComplaint;
        }

        public void setIsComplaint(int isComplaint) {
            this.isComplaint = isComplaint;
        }

        /**
         * Returns the outer list itself, so edits to it or to its inner lists change this object.
         */
        public List<List<ResultBean>> getResult() {
            return result;
        }

        public void setResult(List<List<ResultBean>> result) {
            this.result = result;
        }

        public static class ResultBean {

            private String name;
            private String content;
            private String photo;
            /**
             * The count is a String in both ResultBean and GoodsBean. Summing counts such as "2"
             * and "3" needs Integer.parseInt first; concatenating them would give "23".
             */
            private String count;
            /**
             * May be null or empty for a result with no goods.
             */
            private List<GoodsBean> goods;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }
        }

        /**
         * Declared beside ResultBean inside ObjectBean rather than inside ResultBean, and
         * referenced from ResultBean.goods.
         */
        public static class GoodsBean {

            private String name;
            private String count;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCount() {
                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }
        }
    }
}
