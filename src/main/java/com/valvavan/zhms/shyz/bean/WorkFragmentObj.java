/*
 * Models a menu tree read from a server reply. The object holds menu nodes; each node holds a list
 * of child entries with an id, and each child entry holds its own list of entries with an id and a
 * permission value. Both lower levels come from a JSON key named menuChildList but map to
 * different Java types.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class WorkFragmentObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<MenuNodesBean> menuNodes;

        public List<MenuNodesBean> getMenuNodes() {
            return menuNodes;
        }

        public void setMenuNodes(List<MenuNodesBean> menuNodes) {
            this.menuNodes = menuNodes;
        }

        public static class MenuNodesBean {

            private List<MenuChildListBean> menuChildList;

            public List<MenuChildListBean> getMenuChildList() {
                return menuChildList;
            }

            public void setMenuChildList(List<MenuChildListBean> menuChildList) {
                this.menuChildList = menuChildList;
            }

            public static class MenuChildListBean {

                /**
                 * Id of a child entry, 0 when absent.
                 */
                private int id;
                private List<MenuChildListBean02> menuChildList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public List<MenuChildListBean02> getMenuChildList() {
                    return menuChildList;
                }

                public void setMenuChildList(List<MenuChildListBean02> menuChildList) {
                    this.menuChildList = menuChildList;
                }
            }

            /**
             * Declared inside MenuNodesBean rather than inside MenuChildListBean, even though it
             * is the type of the grandchild level.
             */
            public static class MenuChildListBean02 {

                private int id;
                /**
                 * An int that reads 0 when the reply omits it; nothing here interprets its value.
                 */
                private int permission;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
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
