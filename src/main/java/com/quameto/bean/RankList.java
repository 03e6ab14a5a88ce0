package com.quameto.bean;

public class RankList {
}
