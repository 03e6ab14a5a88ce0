/*
 * Pulls the status value out of a raw semicolon-separated result string; call parse before
 * getResultStatus, which stays null until parse runs or when no status part exists.
 */
package com.quameto.pay;

/**
 * Reads the status out of Alipay's pay result, "resultStatus={9000};memo={...};result={...}".
 */
public class PayResultParser {

    private final String raw;

    private String resultStatus;

    public PayResultParser(String raw) {
        this.raw = raw;
    }

    public void parse() {
        for (String part : raw.split(";")) {
            if (part.startsWith("resultStatus=")) {
                // Strips the prefix and every brace, so "resultStatus={9000}" yields "9000"; if
                // several parts match, the last one wins.
                resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
