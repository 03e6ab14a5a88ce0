/*
 * zan is an integer count, and addtime stays a raw string.
 */
package com.quameto.bean;

/**
 * 一条学员分析.
 */
public class ExamAnalysisInfo {
    public String nickname;
    public String avatar;
    public String content;
    public String addtime;
    public int zan;
}
