/*
 * Describes three navigation menus, scenic, museum and zhanlan, reached through result.data. Each
 * pairs a menu string with a sub_menu list. The museum and zhanlan sub-menus are lists of
 * TypeSelect, while scenic's is an untyped List<?>, so callers must cast those entries themselves.
 * Every level is a Serializable inner class, and the getters return the stored objects directly.
 */
package com.jalvino.thailandtong.model.bean.response.ImpressionResponse;

import com.jalvino.thailandtong.model.bean.response.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class NavMeum extends BaseResponseBean {
    private Result result;

    public Result getResult() {
        return result;
    }

    public class Result implements Serializable {
        private DataBean data;

        public DataBean getData() {
            return data;
        }


        public class DataBean implements Serializable {
            private ScenicBean scenic;
            private MuseumBean museum;

            private ZhanlanBean zhanlan;

            public ScenicBean getScenic() {
                return scenic;
            }

            public MuseumBean getMuseum() {
                return museum;
            }

            public ZhanlanBean getZhanlan() {
                return zhanlan;
            }

            public class MuseumBean implements Serializable {
                private String menu;
                /**
                 * TypeSelect is not imported, so it resolves from this same package.
                 */
                private List<TypeSelect> sub_menu;

                public String getMenu() {
                    return menu;
                }

                public List<TypeSelect> getSub_menu() {
                    return sub_menu;
                }
            }

            public class ZhanlanBean implements Serializable {
                private String menu;
                private List<TypeSelect> sub_menu;

                public String getMenu() {
                    return menu;
                }

                public List<TypeSelect> getSub_menu() {
                    return sub_menu;
                }
            }

            public class ScenicBean implements Serializable {
                private String menu;
                /**
                 * Wildcard element type: entries come back as Object, with no element type checked
                 * at compile time.
                 */
                private List<?> sub_menu;

                public String getMenu() {
                    return menu;
                }

                public List<?> getSub_menu() {
                    return sub_menu;
                }
            }
        }
    }
}
