/*
 * Holds the area page config: an AreaInfo block with title and content, the page's logo and title,
 * and an ordered list of AreaTab entries. Each AreaTab pairs a title with a vt string. All state
 * is written through setters. Each class implements LetvResponse with its own fixed
 * serialVersionUID.
 */
package com.belviza.infinitemovies.bean;

import com.letv.http.bean.LetvResponse;

import java.util.ArrayList;

/**
 * Area page config: logo, title, info block and the tabs, as AreaConfigParser reads them.
 */
public class AreaConfig implements LetvResponse {
    private static final long serialVersionUID = 1L;

    private AreaInfo info;
    private String logo;
    /**
     * Null until setTab is called. The list passed in is kept as it is, so the tabs stay in the
     * order the caller built.
     */
    private ArrayList<AreaTab> tab;
    private String title;

    public void setInfo(AreaInfo info) {
        this.info = info;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setTab(ArrayList<AreaTab> tab) {
        this.tab = tab;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Declared static, so a parser can build it before or apart from the enclosing AreaConfig.
     */
    public static class AreaInfo implements LetvResponse {
        private static final long serialVersionUID = 1L;

        private String content;
        private String title;

        public void setContent(String content) {
            this.content = content;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class AreaTab implements LetvResponse {
        private static final long serialVersionUID = 1L;

        private String title;
        private String vt;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVt(String vt) {
            this.vt = vt;
        }
    }
}
