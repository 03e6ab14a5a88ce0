/*
 * Sorts the characters of a string: it splits the string into one-character strings, orders them
 * with compare and joins them back. Uppercase sorts before lowercase, so "baB" becomes "Bab".
 */
package com.quameto.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CharSorter implements Comparator<Object> {
    public static String sortChars(String s) {
        String newStr = "";
        List<String> charlist = new ArrayList<>();
        for (int i = 0; i < s.length(); i++) {
            charlist.add(s.substring(i, i + 1));
        }
        Collections.sort(charlist, new CharSorter());
        for (int i2 = 0; i2 < charlist.size(); i2++) {
            newStr = newStr + charlist.get(i2);
        }
        return newStr;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Compares the toString values, so for one-character strings this is plain UTF-16 code
        // unit order.
        return o1.toString().compareTo(o2.toString());
    }
}
