/*
 * Holds the list of School entries; null when none is given.
 */
package com.quameto.bean;

import java.util.List;

public class SchoolList {
    public List<School> school;
}
