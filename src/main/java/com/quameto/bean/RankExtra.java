package com.quameto.bean;

public class RankExtra {
}
