/*
 * Holds a list of group entries plus nested beans that describe a group tile: an image, a type
 * code and a click action, whose extra parameters carry an info id and a category type. The outer
 * class only stores the list, and the list's elements are of another class's type. GroupItem links
 * to Clickaction, which links to Extparam, through fields set by setters.
 */
package com.quameto.bean.examgroup;

import com.quameto.bean.AdDownloadShequParent;

import java.util.List;

public class GroupDriven {

    /**
     * Elements are AdDownloadShequParent.GrouplistEntity, not the GroupItem declared below. This
     * stays null until setGroups is called.
     */
    private List<AdDownloadShequParent.GrouplistEntity> groups;

    public List<AdDownloadShequParent.GrouplistEntity> getGroups() {
        return groups;
    }

    public void setGroups(List<AdDownloadShequParent.GrouplistEntity> groups) {
        this.groups = groups;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing GroupDriven.
     * Creating one outside this class needs an outer instance, as in outer.new GroupItem().
     */
    public class GroupItem{
        private Clickaction clickaction;
        private String groupimg;
        private int type;

        public Clickaction getClickaction() {
            return clickaction;
        }

        public void setClickaction(Clickaction clickaction) {
            this.clickaction = clickaction;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getGroupimg() {
            return groupimg;
        }

        public void setGroupimg(String groupimg) {
            this.groupimg = groupimg;
        }
    }

    /**
     * Describes what tapping a group does: an action type string, a page type, a title and
     * optional extra parameters. It is also non-static, with the same outer-instance requirement.
     */
    public class Clickaction{
        private String actiontype;
        private Extparam extparam;

        private String pageType;

        private String title;

        public String getActiontype() {
            return actiontype;
        }

        public void setActiontype(String actiontype) {
            this.actiontype = actiontype;
        }

        public String getPageType() {
            return pageType;
        }

        public void setPageType(String pageType) {
            this.pageType = pageType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Extparam getExtparam() {
            return extparam;
        }

        public void setExtparam(Extparam extparam) {
            this.extparam = extparam;
        }
    }

    /**
     * Extra parameters for a Clickaction: an info id string and an integer category type.
     */
    public class Extparam{
        private String infoid;
        private int catetype;


        public String getInfoid() {
            return infoid;
        }

        public void setInfoid(String infoid) {
            this.infoid = infoid;
        }

        public int getCatetype() {
            return catetype;
        }

        public void setCatetype(int catetype) {
            this.catetype = catetype;
        }
    }
}
