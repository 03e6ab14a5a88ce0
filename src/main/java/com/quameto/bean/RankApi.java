package com.quameto.bean;

public class RankApi {
}
