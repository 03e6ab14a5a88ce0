/*
 * Binds the common response envelope to a TaskList result.
 */
package com.quameto.bean;

public class ApiTaskList extends ApiBase<TaskList> {
}
