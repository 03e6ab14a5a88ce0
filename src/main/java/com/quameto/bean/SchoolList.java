package com.quameto.bean;

public class SchoolList {
}
