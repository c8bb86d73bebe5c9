/*
 * Holds a user's id and nickName plus a list of house certifications. Each certification names a
 * house and a building by id and text, along with a realName and a select flag. Values pass
 * through getters and setters unchanged. The select flag is a boolean that starts false and
 * changes only through setSelect.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class UserInfroObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * userId is an int here, while UserLocalObj stores userId as a String, so moving a value
         * between the two needs a conversion.
         */
        private int userId;
        private String nickName;
        /**
         * Null when never set. The list is held by reference, so calling setSelect on an element
         * changes the object the caller sees through getHouseCertificationList.
         */
        private List<HouseCertificationListBean> houseCertificationList;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public List<HouseCertificationListBean> getHouseCertificationList() {
            return houseCertificationList;
        }

        public void setHouseCertificationList(List<HouseCertificationListBean> houseCertificationList) {
            this.houseCertificationList = houseCertificationList;
        }

        public static class HouseCertificationListBean {

            /**
             * houseId and buildingId read 0 when unset, which a caller cannot tell apart from a
             * real id of 0.
             */
            private int houseId;
            private int buildingId;
            private String buildingName;
            private String houseNum;
            private String realName;
            /**
             * Defaults to false. Each element has its own flag, so nothing here keeps at most one
             * house selected.
             */
            private boolean select;

            public int getHouseId() {
                return houseId;
            }

            public void setHouseId(int houseId) {
                this.houseId = houseId;
            }

            public int getBuildingId() {
                return buildingId;
            }

            public void setBuildingId(int buildingId) {
                this.buildingId = buildingId;
            }

            public String getBuildingName() {
                return buildingName;
            }

            public void setBuildingName(String buildingName) {
                this.buildingName = buildingName;
            }

            public String getHouseNum() {
                return houseNum;
            }

            public void setHouseNum(String houseNum) {
                this.houseNum = houseNum;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
