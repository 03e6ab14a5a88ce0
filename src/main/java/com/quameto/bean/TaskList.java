package com.quameto.bean;

public class TaskList {
}
