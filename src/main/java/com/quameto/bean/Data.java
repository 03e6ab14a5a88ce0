package com.quameto.bean;

/**
 * 全局数据. dbUpdateService 为题库的升级脚本, 没有脚本时 exec_sql 为空.
 */
public class Data {
    /**
     * Created at class load, so before any update db_version reads 0.
     */
    public static DbUpdateService dbUpdateService = new DbUpdateService();

    public static class DbUpdateService {
        public String exec_sql;
        public int db_version;
    }
}
