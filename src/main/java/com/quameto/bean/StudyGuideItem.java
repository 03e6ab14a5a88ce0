package com.quameto.bean;

public class StudyGuideItem {
}
