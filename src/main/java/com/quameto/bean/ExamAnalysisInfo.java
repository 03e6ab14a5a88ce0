package com.quameto.bean;

/**
 * 一条学员分析.
 */
public class ExamAnalysisInfo {
}
