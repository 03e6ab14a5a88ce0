/*
 * Parameterises ApiBase with ResultEntity, a mutable holder of two long ids, an int city id and an
 * information string, each read and written through a plain getter and setter.
 */
package com.quameto.bean.saibo;

import com.quameto.bean.ApiBase;

public class ApiSaiboExamResult extends ApiBase<ApiSaiboExamResult.ResultEntity> {

    /**
     * A non-static inner class, so each ResultEntity keeps a reference to an enclosing
     * ApiSaiboExamResult and cannot be created without one; CityId and Information keep their
     * capitalised names.
     */
    public class ResultEntity {
        private long addscoreid;
        private int CityId;
        private String Information;
        private long uid;

        public long getAddscoreid() {
            return this.addscoreid;
        }

        public int getCityId() {
            return this.CityId;
        }

        public String getInformation() {
            return this.Information;
        }

        public long getUid() {
            return this.uid;
        }

        public void setAddscoreid(long addscoreid) {
            this.addscoreid = addscoreid;
        }

        public void setCityId(int cityId) {
            this.CityId = cityId;
        }

        public void setInformation(String information) {
            this.Information = information;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }
    }
}
