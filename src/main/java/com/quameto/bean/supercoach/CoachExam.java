/*
 * Holds a list of entries, each pairing examTime and subject as plain strings, with no parsing.
 */
package com.quameto.bean.supercoach;

import java.io.Serializable;
import java.util.List;

public class CoachExam implements Serializable {
    public List<ExamListEntity> examList;

    public static class ExamListEntity {
        public String examTime;
        public String subject;
    }
}
