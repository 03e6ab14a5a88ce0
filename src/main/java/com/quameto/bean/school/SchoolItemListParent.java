/*
 * Groups three separate lists under the keys jx, jl and pl, typed as SchoolItemList, CoachItemList
 * and PeilianItemList. Each list is set independently and may be null. ApiSchoolListDownload
 * carries this class as its payload.
 */
package com.quameto.bean.school;

public class SchoolItemListParent {
    private CoachItemList jl;
    private SchoolItemList jx;
    private PeilianItemList pl;

    public CoachItemList getJl() {
        return this.jl;
    }

    public SchoolItemList getJx() {
        return this.jx;
    }

    public PeilianItemList getPl() {
        return this.pl;
    }

    public void setJl(CoachItemList coachItemList) {
        this.jl = coachItemList;
    }

    public void setJx(SchoolItemList schoolItemList) {
        this.jx = schoolItemList;
    }

    public void setPl(PeilianItemList peilianItemList) {
        this.pl = peilianItemList;
    }

    @Override
    public String toString() {
        // Prints jx first, then jl and pl, and a null list appears as null.
        return "SchoolItemListParent{jx=" + this.jx + ", jl=" + this.jl + ", pl=" + this.pl + "}";
    }
}
