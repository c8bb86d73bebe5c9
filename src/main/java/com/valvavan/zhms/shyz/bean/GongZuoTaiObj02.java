/*
 * Holds a menu tree as parsed data: a wrapper holds one object with a list of menu nodes. Each
 * node holds a list of child menus, and each child menu has a code, a name, a count, a permission
 * and its own list of leaf entries. Each leaf has only a code and a permission. The two lower
 * levels implement Serializable, while the wrapper, object and node classes do not.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

public class GongZuoTaiObj02 {

    /**
     * Null until setObject runs, so walking the tree from a fresh wrapper throws
     * NullPointerException.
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
         * Returned as the same list, not a copy; it is null until set.
         */
        private List<MenuNodesBean> menuNodes;

        public List<MenuNodesBean> getMenuNodes() {
            return menuNodes;
        }

        public void setMenuNodes(List<MenuNodesBean> menuNodes) {
            this.menuNodes = menuNodes;
        }

        public static class MenuNodesBean {

            /**
             * Both this field and the inner class's field are called menuChildList but hold
             * different element types: here the elements are MenuChildListBeanX, and one level
             * down they are MenuChildListBean.
             */
            private List<MenuChildListBeanX> menuChildList;

            public List<MenuChildListBeanX> getMenuChildList() {
                return menuChildList;
            }

            public void setMenuChildList(List<MenuChildListBeanX> menuChildList) {
                this.menuChildList = menuChildList;
            }

            /**
             * Serializable works on its own here because the class is static and carries no hidden
             * reference to an enclosing instance. With no serialVersionUID declared, the JVM
             * derives one from the class shape, so adding or removing a field changes that id.
             */
            public static class MenuChildListBeanX implements Serializable {

                private String code;
                private String name;
                /**
                 * count is held as text, so any arithmetic on it needs parsing first.
                 */
                private String count;
                /**
                 * An unset permission reads 0, the same as a stored 0.
                 */
                private int permission;
                /**
                 * The list elements must be serializable too for a whole child menu to serialize,
                 * and MenuChildListBean is.
                 */
                private List<MenuChildListBean> menuChildList;

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }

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

                public int getPermission() {
                    return permission;
                }

                public void setPermission(int permission) {
                    this.permission = permission;
                }

                public List<MenuChildListBean> getMenuChildList() {
                    return menuChildList;
                }

                public void setMenuChildList(List<MenuChildListBean> menuChildList) {
                    this.menuChildList = menuChildList;
                }

                /**
                 * A leaf entry that is serializable on its own; its code is null and its
                 * permission is 0 until set.
                 */
                public static class MenuChildListBean implements Serializable {

                    private String code;
                    private int permission;

                    public String getCode() {
                        return code;
                    }

                    public void setCode(String code) {
                        this.code = code;
                    }

                    public int getPermission() {
                        return permission;
                    }

                    public void setPermission(int permission) {
                        this.permission = permission;
                    }
                }
            }
        }
    }
}
