/*
 * Holds a message, a code and one nested ObjectBean, which carries two lists: ExecutorBean entries
 * and SpotDetailsInOrdersBean entries, and each spot entry owns its own list of UserInFoBean
 * entries. Every class is a mutable holder whose getters hand back exactly what the matching
 * setter stored, with no checks or conversion between them. All nested classes are static, so each
 * can be created on its own without an outer instance. Unset int fields read as 0 and unset
 * reference fields read as null, so readers must tell a missing value from a real zero or null
 * themselves.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

/**
 * 巡查详情
 */
public class CruiserTwoDetailObj {

    /**
     * msg and code are plain Strings with no format enforced here, so any test of the code must be
     * a string comparison such as equals, not ==.
     */
    private String msg;
    private String code;
    /**
     * Stays null until setObject is called, so callers must check it before reading any detail
     * field.
     */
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

    /**
     * Returns the stored reference itself, so changes made through the returned ObjectBean are
     * seen by every later call on this holder.
     */
    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * The single detail record of the response; its setters store whatever they are given,
     * including negative or zero ints.
     */
    public static class ObjectBean {

        /**
         * patrolDetailsId is an int here, while SpotDetailsInOrdersBean keeps a field of the same
         * name as a String, so matching a spot to this record needs a conversion, e.g.
         * String.valueOf(7) compared with "7".
         */
        private int patrolDetailsId;
        private String patrolName;
        private String code;
        private String checkModeName;
        /**
         * patrolSituation is a String on this record but an int on SpotDetailsInOrdersBean and
         * UserInFoBean, so code reading all three levels must handle both types.
         */
        private String patrolSituation;
        private String patrolTime;
        /**
         * executorCount and noSignInCount are stored apart from the executor list; nothing here
         * keeps executorCount equal to executor.size(), so a caller wanting the list length should
         * read the list itself.
         */
        private int executorCount;
        /**
         * isOrder and isComplete are plain ints whose values are not restricted here; any int is
         * accepted by their setters.
         */
        private int isOrder;
        private int noSignInCount;
        /**
         * willOverdue is held as a String rather than a number or boolean, so tests on it must be
         * string comparisons.
         */
        private String willOverdue;
        private int isComplete;
        private int status;
        /**
         * Both lists are null until set, so a missing list and an empty list are different states
         * to a reader.
         */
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

        public int getNoSignInCount() {
            return noSignInCount;
        }

        public void setNoSignInCount(int noSignInCount) {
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

        /**
         * Returns the live list, so adding or removing items through it changes this record
         * directly.
         */
        public List<ExecutorBean> getExecutor() {
            return executor;
        }

        public void setExecutor(List<ExecutorBean> executor) {
            this.executor = executor;
        }

        public List<SpotDetailsInOrdersBean> getSpotDetailsInOrders() {
            return spotDetailsInOrders;
        }

        /**
         * Stores the caller's list reference without copying, so later edits to that list by the
         * caller show through getSpotDetailsInOrders.
         */
        public void setSpotDetailsInOrders(List<SpotDetailsInOrdersBean> spotDetailsInOrders) {
            this.spotDetailsInOrders = spotDetailsInOrders;
        }

        /**
         * One entry of the executor list, holding a user id, a name and an int status.
         */
        public static class ExecutorBean {

            private int status;
            private String name;
            private int userId;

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
         * One entry of spotDetailsInOrders; it owns its own userInFo list, the deepest level of
         * nesting in this response.
         */
        public static class SpotDetailsInOrdersBean {

            private int id;
            private String patrolDetailsId;
            private int patrolSpotId;
            private String createDate;
            /**
             * intervalTime is an int with no unit stated in this class; inOrder beside it is a
             * String, unlike the int isOrder on ObjectBean.
             */
            private int intervalTime;
            private String inOrder;
            private String patrolSpotName;
            private String timeSlot;
            private int patrolSituation;
            /**
             * Null until set, so readers iterating it should guard against null as well as empty.
             */
            private List<UserInFoBean> userInFo;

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

            public int getPatrolSituation() {
                return patrolSituation;
            }

            public void setPatrolSituation(int patrolSituation) {
                this.patrolSituation = patrolSituation;
            }

            public List<UserInFoBean> getUserInFo() {
                return userInFo;
            }

            public void setUserInFo(List<UserInFoBean> userInFo) {
                this.userInFo = userInFo;
            }

            /**
             * Per-user entry under a spot, holding a date, a name, an int patrolSituation, photos
             * in one String and free-text content.
             */
            public static class UserInFoBean {

                private String date;
                private String name;
                private int patrolSituation;
                /**
                 * Photos are held in one String rather than a list, so any structure inside it is
                 * left to the code that reads it.
                 */
                private String photos;
                private String content;

                public String getDate() {
                    return date;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getPatrolSituation() {
                    return patrolSituation;
                }

                public void setPatrolSituation(int patrolSituation) {
                    this.patrolSituation = patrolSituation;
                }

                public String getPhotos() {
                    return photos;
                }

                public void setPhotos(String photos) {
                    this.photos = photos;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
