package com.quameto.bean;

public class StudyGuideList {
}
