/*
 * Response envelope whose result wraps a CountryList one level down, under list.
 */
package com.quameto.bean;

public class ApiCountryList extends ApiBase<ApiCountryList.ResultEntity> {

    public static class ResultEntity {
        private CountryList list;

        public CountryList getList() {
            return list;
        }
    }
}
