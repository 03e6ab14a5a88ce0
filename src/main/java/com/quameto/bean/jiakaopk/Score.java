package com.quameto.bean.jiakaopk;

public class Score {
}
