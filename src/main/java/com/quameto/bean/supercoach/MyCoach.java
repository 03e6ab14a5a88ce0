/*
 * Gathers several blocks for one view: baseinfo, a detailaction, and ksaction, which holds a
 * kaoshi string and an Action carrying a coachid. It also holds scoreList, which keeps kemu1 and
 * kemu4 as two separate lists of ScoreEntity.
 */
package com.quameto.bean.supercoach;

import com.quameto.bean.Action;

import java.io.Serializable;
import java.util.List;

public class MyCoach implements Serializable
{
  public BaseinfoEntity baseinfo;
  public Action detailaction;
  public KsactionEntity ksaction;
  public ScoreListEntity scoreList;

  public static class BaseinfoEntity
  {
    public int infoid;
    public String jxname;
    public String mobile;
    public String name;
    public String picurl;
    public String stunum;
  }

  public static class KsactionEntity
  {
    public Action<CoachExtparamEntity> action;
    public String kaoshi;

    /**
     * Implements Serializable although KsactionEntity does not, so this parameter object can be
     * serialized on its own.
     */
    public static class CoachExtparamEntity
      implements Serializable
    {
      public int coachid;
    }
  }

  public static class ScoreListEntity
  {
    public List<ScoreEntity> kemu1;
    public List<ScoreEntity> kemu4;

    /**
     * Each row keeps an int score, examtime and usetime as strings, and a tongbu flag.
     */
    public static class ScoreEntity
    {
      public String examtime;
      public int score;
      public boolean tongbu;
      public String usetime;
    }
  }
}
