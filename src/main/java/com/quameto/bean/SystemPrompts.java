package com.quameto.bean;

/**
 * 系统提示: type -1 为没有提示, 0 每次显示, 1 每个版本只显示一次. 只在 startTime 到 endTime 之间显示.
 */
public class SystemPrompts {
    public int type;
    /**
     * With type 1, version decides whether the prompt was already shown.
     */
    public String version;
    public String content;
    /**
     * Plain strings; the display window check must parse them first.
     */
    public String startTime;
    public String endTime;
}
