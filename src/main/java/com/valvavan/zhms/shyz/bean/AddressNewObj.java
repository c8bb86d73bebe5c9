/*
 * Holds a department tree read from a reply. The top object lists the first-level departments and
 * the employees that sit directly in it. Each department nests its own sub-departments and
 * employees, to any depth, through the same department type. Both department and nested employee
 * types are Serializable, so a branch can be put in an Intent or Bundle whole.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

public class AddressNewObj {

    /**
     * Null until set, as are all list and object fields here, since none has an initializer;
     * callers must check before reading.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * First level of the tree; deeper levels hang off each entry's own childDeptList.
         */
        private List<ChildDeptListBean> childDeptList;
        /**
         * Employees that belong to the top level itself rather than to any sub-department.
         */
        private List<EmployeeListBean> employeeList;

        public List<ChildDeptListBean> getChildDeptList() {
            return childDeptList;
        }

        public void setChildDeptList(List<ChildDeptListBean> childDeptList) {
            this.childDeptList = childDeptList;
        }

        public List<EmployeeListBean> getEmployeeList() {
            return employeeList;
        }

        public void setEmployeeList(List<EmployeeListBean> employeeList) {
            this.employeeList = employeeList;
        }

        /**
         * Serializable so one department, with everything beneath it, can travel between screens
         * in a Bundle.
         */
        public static class ChildDeptListBean implements Serializable {

            private String name;
            /**
             * Refers to this same type, which is what lets the tree nest with no fixed depth; a
             * leaf department has a null or empty list here.
             */
            private List<ChildDeptListBean> childDeptList;
            /**
             * Uses EmployeeListBeanX rather than EmployeeListBean because this type must stay
             * Serializable, and so must every type it holds.
             */
            private List<EmployeeListBeanX> employeeList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildDeptListBean> getChildDeptList() {
                return childDeptList;
            }

            public void setChildDeptList(List<ChildDeptListBean> childDeptList) {
                this.childDeptList = childDeptList;
            }

            public List<EmployeeListBeanX> getEmployeeList() {
                return employeeList;
            }

            public void setEmployeeList(List<EmployeeListBeanX> employeeList) {
                this.employeeList = employeeList;
            }

            /**
             * Same three fields as EmployeeListBean, but Serializable so it can go inside a
             * serialized department.
             */
            public static class EmployeeListBeanX implements Serializable {

                private String realName;
                private String phone;
                private String head;

                public String getRealName() {
                    return realName;
                }

                public void setRealName(String realName) {
                    this.realName = realName;
                }

                public String getPhone() {
                    return phone;
                }

                public void setPhone(String phone) {
                    this.phone = phone;
                }

                public String getHead() {
                    return head;
                }

                public void setHead(String head) {
                    this.head = head;
                }
            }
        }

        /**
         * Top-level employee type. It is not Serializable, unlike the one nested in departments.
         */
        public static class EmployeeListBean {

            private String realName;
            private String phone;
            private String head;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }
        }
    }
}
