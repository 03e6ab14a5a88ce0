/*
 * Holds the question list; null when the source gives none.
 */
package com.quameto.bean;

import java.util.List;

public class QuestionList {
    public List<Question> questions;
}
