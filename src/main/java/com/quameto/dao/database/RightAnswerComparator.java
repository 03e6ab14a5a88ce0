/*
 * Sorts Question objects by is_right in descending order: compare delegates to compareRightValue,
 * which returns -1 when the first value is larger, 1 when smaller and 0 when equal.
 */
package com.quameto.dao.database;

import com.quameto.bean.Question;

import java.util.Comparator;

final class RightAnswerComparator implements Comparator<Question> {

    @Override
    public int compare(Question lhs, Question rhs) {
        return compareRightValue(lhs, rhs);
    }

    public int compareRightValue(Question query, Question target) {
        if (query.is_right > target.is_right) {
            return -1;
        }
        if (query.is_right < target.is_right) {
            return 1;
        }
        return 0;
    }
}
