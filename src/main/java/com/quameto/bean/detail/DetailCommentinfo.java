/*
 * Bean for one comment with name, face, time, score, like count and text, all set and read without
 * checks; toString prints every field but commentid.
 */
package com.quameto.bean.detail;

/**
 * 驾校 汽车 单条评论数据类<br>
 */
public class DetailCommentinfo {
    /**
     * Left out of toString, so two entries differing only in id print the same.
     */
    private String commentid;
    private String face;
    /**
     * Kept as text and never parsed here.
     */
    private String time;
    /**
     * An int that starts at 0 until set.
     */
    private int likecount;
    private String name;
    private double score;
    private String comment;

    public void setFace(String face) {
        this.face = face;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getFace() {
        return face;
    }

    public String getTime() {
        return time;
    }

    public int getLikecount() {
        return likecount;
    }

    public String getName() {
        return name;
    }

    public double getScore() {
        return score;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentid() {
        return commentid;
    }

    /**
     * String fields are printed quoted and numbers bare, for example likecount=3 beside a quoted
     * name.
     */
    @Override
    public String toString() {
        return "DetailCommentinfo{" +
                "face='" + face + '\'' +
                ", time='" + time + '\'' +
                ", likecount=" + likecount +
                ", name='" + name + '\'' +
                ", score=" + score +
                ", comment='" + comment + '\'' +
                '}';
    }
}
