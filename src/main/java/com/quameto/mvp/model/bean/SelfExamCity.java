/*
 * API response whose ApiBase payload is a list of cities, each carrying a string id and a name.
 */
package com.quameto.mvp.model.bean;

import com.quameto.bean.ApiBase;

import java.util.List;

/**
 * 可以自学直考的城市.
 */
public class SelfExamCity extends ApiBase<List<SelfExamCity.City>> {

    public static class City {
        public String id;
        public String name;
    }
}
