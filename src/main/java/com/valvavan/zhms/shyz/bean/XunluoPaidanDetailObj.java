/*
 * Holds a response made of a msg string, a code string and one ObjectBean, which describes a
 * patrol record with its executors and its spot entries. The beans only store and return values:
 * no method checks, converts or copies anything, and each getter returns the same reference its
 * setter received. The outer class and all three nested classes are Serializable, so a whole tree
 * can go through Java serialization if the lists and their elements are serializable too.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so each gets one computed from
 * its shape; changing a field changes it, and old serialized forms no longer read back.
 */
public class XunluoPaidanDetailObj implements Serializable {

    private String msg;
    /**
     * code is a String, not a number, so compare it with equals and expect null when it was never
     * set.
     */
    private String code;
    private ObjectBean object;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Static, so it can be built and deserialized on its own without an outer instance.
     */
    public static class ObjectBean implements Serializable {

        /**
         * patrolDetailsId is an int here but a String in SpotDetailsInOrdersBean, so linking a
         * spot entry to this record needs a conversion; an unset int reads as 0.
         */
        private int patrolDetailsId;
        private int status;
        private String patrolName;
        private String code;
        private String checkModeName;
        private String patrolSituation;
        private String patrolTime;
        /**
         * executorCount is stored apart from the executor list, and nothing here keeps the two
         * equal; a count of 3 with a list of 2 entries is possible.
         */
        private int executorCount;
        /**
         * isOrder and isComplete are plain ints, not booleans; the class gives no meaning to any
         * value, and both read 0 when never set.
         */
        private int isOrder;
        /**
         * noSignInCount and willOverdue are Strings even though executorCount is an int, so they
         * stay null when absent instead of reading 0.
         */
        private String noSignInCount;
        private String willOverdue;
        private int isComplete;
        private int operateUserId;
        private List<ExecutorBean> executor;
        private List<SpotDetailsInOrdersBean> spotDetailsInOrders;

        public int getPatrolDetailsId() {
            return patrolDetailsId;
        }

        public void setPatrolDetailsId(int patrolDetailsId) {
            this.patrolDetailsId = patrolDetailsId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPatrolName() {
            return patrolName;
        }

        public void setPatrolName(String patrolName) {
            this.patrolName = patrolName;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getCheckModeName() {
            return checkModeName;
        }

        public void setCheckModeName(String checkModeName) {
            this.checkModeName = checkModeName;
        }

        public String getPatrolSituation() {
            return patrolSituation;
        }

        public void setPatrolSituation(String patrolSituation) {
            this.patrolSituation = patrolSituation;
        }

        public String getPatrolTime() {
            return patrolTime;
        }

        public void setPatrolTime(String patrolTime) {
            this.patrolTime = patrolTime;
        }

        public int getExecutorCount() {
            return executorCount;
        }

        public void setExecutorCount(int executorCount) {
            this.executorCount = executorCount;
        }

        public int getIsOrder() {
            return isOrder;
        }

        public void setIsOrder(int isOrder) {
            this.isOrder = isOrder;
        }

        public String getNoSignInCount() {
            return noSignInCount;
        }

        public void setNoSignInCount(String noSignInCount) {
            this.noSignInCount = noSignInCount;
        }

        public String getWillOverdue() {
            return willOverdue;
        }

        public void setWillOverdue(String willOverdue) {
            this.willOverdue = willOverdue;
        }

        public int getIsComplete() {
            return isComplete;
        }

        public void setIsComplete(int isComplete) {
            this.isComplete = isComplete;
        }

        public int getOperateUserId() {
            return operateUserId;
        }

        public void setOperateUserId(int operateUserId) {
            this.operateUserId = operateUserId;
        }

        /**
         * Returns the live list, so adding or removing through it changes this bean; it is null
         * until setExecutor runs.
         */
        public List<ExecutorBean> getExecutor() {
            return executor;
        }

        public void setExecutor(List<ExecutorBean> executor) {
            this.executor = executor;
        }

        /**
         * The list keeps whatever order it was given; nothing here sorts it by inOrder.
         */
        public List<SpotDetailsInOrdersBean> getSpotDetailsInOrders() {
            return spotDetailsInOrders;
        }

        public void setSpotDetailsInOrders(List<SpotDetailsInOrdersBean> spotDetailsInOrders) {
            this.spotDetailsInOrders = spotDetailsInOrders;
        }

        /**
         * One executor: a name, a userId and a status int, with no rule tying that status to the
         * outer record's status.
         */
        public static class ExecutorBean implements Serializable {

            private String name;
            private int userId;
            private int status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One spot entry in the patrol record; patrolSpotId and intervalTime are ints as in
         * XunLuoDianDetailObj, but inOrder is a String here.
         */
        public static class SpotDetailsInOrdersBean implements Serializable {

            private int id;
            private String patrolDetailsId;
            private int patrolSpotId;
            private String createDate;
            private int intervalTime;
            /**
             * Because inOrder is a String, sorting entries by it compares text, so "10" sorts
             * before "9" unless callers parse it to a number first.
             */
            private String inOrder;
            private String patrolSpotName;
            private String timeSlot;
            private String patrolSituation;
            /**
             * userInFo has an unknown element type, so callers must cast each element; for Java
             * serialization each element must also be Serializable or writing throws
             * NotSerializableException.
             */
            private List<?> userInFo;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPatrolDetailsId() {
                return patrolDetailsId;
            }

            public void setPatrolDetailsId(String patrolDetailsId) {
                this.patrolDetailsId = patrolDetailsId;
            }

            public int getPatrolSpotId() {
                return patrolSpotId;
            }

            public void setPatrolSpotId(int patrolSpotId) {
                this.patrolSpotId = patrolSpotId;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getIntervalTime() {
                return intervalTime;
            }

            public void setIntervalTime(int intervalTime) {
                this.intervalTime = intervalTime;
            }

            public String getInOrder() {
                return inOrder;
            }

            public void setInOrder(String inOrder) {
                this.inOrder = inOrder;
            }

            public String getPatrolSpotName() {
                return patrolSpotName;
            }

            public void setPatrolSpotName(String patrolSpotName) {
                this.patrolSpotName = patrolSpotName;
            }

            public String getTimeSlot() {
                return timeSlot;
            }

            public void setTimeSlot(String timeSlot) {
                this.timeSlot = timeSlot;
            }

            public String getPatrolSituation() {
                return patrolSituation;
            }

            public void setPatrolSituation(String patrolSituation) {
                this.patrolSituation = patrolSituation;
            }

            /**
             * Returns the stored List<?> reference; reads are the only type-safe use, since the
             * wildcard type lets nothing but null be added through it.
             */
            public List<?> getUserInFo() {
                return userInFo;
            }

            public void setUserInFo(List<?> userInFo) {
                this.userInFo = userInFo;
            }
        }
    }
}
